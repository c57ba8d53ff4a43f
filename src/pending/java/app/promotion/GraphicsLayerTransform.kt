/*
 * Calls e with 15 and i with -15 on the given k1.s1_2, returning Unit.
 */
package app.promotion

class GraphicsLayerTransform : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        val layer = arg as k1.s1_2
        layer.e(15.0f)
        layer.i(-15.0f)
        val result: Unit = Unit
        return result
    }
}
