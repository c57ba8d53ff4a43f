package app.di;

/**
 * Base type for RootComponent; it declares nothing beyond its interfaces.
 */
public abstract class ModuleBase implements sg.a_2, wg.a_2.a_3, wg.c_2.c_3, zg.a_2 {
}
