package app.di;

/**
 * Abstract type with no members; implementers supply every interface method.
 */
public abstract class HelperBase implements vg.c_2.d_2, zg.a_2 {
}
