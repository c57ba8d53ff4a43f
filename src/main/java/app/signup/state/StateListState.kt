/*
 * Holds a state list and a loading flag; states returns the same list as stateList, and the class
 * is Serializable so it can go where serialized values are expected.
 */
package app.signup.state

import java.io.Serializable

/**
 * The states of the picked country: null until they are loaded, with isLoading while they load.
 */
data class StateListState(
    val stateList: List<String>? = null,
    val isLoading: Boolean = false,
) : Serializable {
    val states: List<String>? get() = stateList
}
