/*
 * Mutable box holding one MutableCreationExtras reference, assigned after construction through
 * extras.
 */
package di;

import app.viewmodel.MutableCreationExtras;

public final class CreationExtrasHolder {
    public MutableCreationExtras extras;
}
