package app.di;

/**
 * Combines AppInitializer with other interfaces and declares no members itself.
 */
public abstract class InitModuleBase implements AppInitializer, wg.c_2.a_2, zg.a_2 {
}
