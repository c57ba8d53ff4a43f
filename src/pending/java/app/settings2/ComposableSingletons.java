/*
 * Holds one shared ComposableLambda around EmptyContentLambda.instance$1, built once when the
 * class loads.
 */
package app.settings2;

import app.ui.lambda.ComposableLambda;

public final class ComposableSingletons {
    public static final ComposableLambda emptyContent;
    
    static {
        emptyContent = new ComposableLambda(1659751894, EmptyContentLambda.instance$1, false);
    }
}
