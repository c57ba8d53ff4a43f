/*
 * A BaseRequest subclass whose protected constructor passes null for all three superclass
 * arguments.
 */
package app.base;

import request.BaseRequest;

public final class EmptyRequestBase extends BaseRequest {

    protected EmptyRequestBase() {
        super(null, null, null);
    }
}
