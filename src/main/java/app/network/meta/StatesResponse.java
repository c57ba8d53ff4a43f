/*
 * Gson model of one country's states: each State's id and text are parsed into private fields and
 * exposed only through getters.
 */
package app.network.meta;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The states of one country from the meta API. countryId is not sent: the caller sets it to the
 * country it asked for.
 */
public final class StatesResponse {
    @SerializedName("states")
    private ArrayList<State> states;

    public final ArrayList<State> getStates() {
        return states;
    }

    public static final class State {
        @SerializedName("id")
        private String stateId;

        @SerializedName("text")
        private String stateName;

        /**
         * Unlike the parsed fields, it is public and writable, so the caller can stamp it after
         * parsing.
         */
        public String countryId;

        public final String getStateId() {
            return stateId;
        }

        public final String getStateName() {
            return stateName;
        }
    }
}
