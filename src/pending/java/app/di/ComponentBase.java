package app.di;

import app.ui.base.ActivityInjector;

/**
 * Base type for AppComponent; it declares nothing beyond its interfaces.
 */
public abstract class ComponentBase implements ActivityInjector, vg.a_2, vg.e_2, zg.a_2 {
}
