/*
 * Pairs a string resource used as a title with a raw animation resource, and each of the two
 * subclasses exposes one shared constant, so callers choose a screen's title and animation
 * together by picking a constant.
 */
package app.ui.invoice;

import com.zoho.invoicegenerator.R;

public abstract class AnimationConfig {
    public final int animationRes;
    public final int titleRes;

    public static final class NewTransactionAnimation extends AnimationConfig {
        public static final NewTransactionAnimation NEW_TRANSACTION = new NewTransactionAnimation(R.string.new_transaction, R.raw.new_invoice_animation);

        public NewTransactionAnimation(int titleRes, int animationRes) {
            super(titleRes, animationRes);
        }
    }

    public static final class SavedRecordsAnimation extends AnimationConfig {
        public static final SavedRecordsAnimation SAVED_RECORDS = new SavedRecordsAnimation(R.string.saved_records, R.raw.invoice_animation);

        public SavedRecordsAnimation(int titleRes, int animationRes) {
            super(titleRes, animationRes);
        }
    }

    /**
     * Arguments come title first, then animation, which matches the order both subclass
     * constructors pass them in.
     */
    public AnimationConfig(int titleRes, int animationRes) {
        this.titleRes = titleRes;
        this.animationRes = animationRes;
    }
}
