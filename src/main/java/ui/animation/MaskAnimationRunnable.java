/*
 * Runnable that shows the mask layout of its RatingBaseActivity and fades it toward 0.7 alpha. It
 * then passes scale targets to animateScale: 0.5 for the good text view and 1.5 for the bad text
 * view, on both axes.
 */
package ui.animation;

import android.animation.ObjectAnimator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zoho.invoicegenerator.R;

public final class MaskAnimationRunnable implements Runnable {
    public final RatingBaseActivity host;

    public MaskAnimationRunnable(RatingBaseActivity baseActivity) {
        host = baseActivity;
    }

    @Override
    public final void run() {
        int initState = RatingBaseActivity.INIT_STATE;
        ((LinearLayout) host.findView(R.id.mask_layout)).setVisibility(0);
        ObjectAnimator.ofFloat((LinearLayout) host.findView(R.id.mask_layout), "alpha", 0.0f, 0.7f).start();
        RatingBaseActivity.animateScale((AppCompatTextView) host.findView(R.id.good_text_tv), "scaleX", 0.5f);
        RatingBaseActivity.animateScale((AppCompatTextView) host.findView(R.id.good_text_tv), "scaleY", 0.5f);
        RatingBaseActivity.animateScale((AppCompatTextView) host.findView(R.id.bad_text_tv), "scaleX", 1.5f);
        RatingBaseActivity.animateScale((AppCompatTextView) host.findView(R.id.bad_text_tv), "scaleY", 1.5f);
    }
}
