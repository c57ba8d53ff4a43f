/*
 * Formats one map entry as key=value, printing "(this Map)" wherever the key or value is the very
 * f_2 instance held in e.
 */
package dh

class e_2<K : Any, V>(@JvmField val e: f_2<K, V>) : (Map.Entry<K, V>) -> CharSequence {
    override fun invoke(entry: Map.Entry<K, V>): CharSequence = StringBuilder().apply {
        append(if (entry.key === e) "(this Map)" else entry.key.toString())
        append('=')
        append(if (entry.value === e) "(this Map)" else entry.value.toString())
    }.toString()
}
