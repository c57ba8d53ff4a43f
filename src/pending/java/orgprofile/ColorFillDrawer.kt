/*
 * Forwards each received value and the stored color to m1.e_2.i0.
 */
package orgprofile

class ColorFillDrawer(val color: Long) : (m1.e_2) -> Unit {
    override fun invoke(value: m1.e_2) {
        m1.e_2.i0(value, color, 0L, 0.0f, null, 126)
    }
}
