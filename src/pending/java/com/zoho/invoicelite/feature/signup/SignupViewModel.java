/*
 * Tracks the signup screen's state in one mutable holder and updates it through compare-and-set
 * retry loops. Updates come from connectivity changes, request results and reported failures. A
 * successful request 1 whose response is false records an analytics event and starts request 2
 * with a SignupTask. Any other request 1 response, or a successful request 2, stores signup step 1
 * and marks the state finished. trackFailure sends a failure analytics event for known event types
 * and stores the error with its event type in the state.
 */
package com.zoho.invoicelite.feature.signup;

import base.BaseViewModel;

import com.airbnb.lottie.d_2;
import com.zoho.accounts.zohoaccounts.f0_2;
import com.zoho.accounts.zohoaccounts.f1_2;
import com.zoho.util.Analytics;

import continuations.Continuation;

import flows.MutableState;
import flows.ReadOnlyState;

import intrinsics.Checks;

import java.util.HashMap;

import network.ApiResult;

import prefs.PreferenceRepository;

import signuprepo.SignupRepository;

import signupstate.SignupFailure;
import signupstate.SignupState;
import signupstate.SignupTask;

import unit.UnitValue;

public final class SignupViewModel extends BaseViewModel {

    public final SignupRepository signupRepo;
    public PreferenceRepository preferenceRepo;

    public final ReadOnlyState signupStateFlow;
    public final MutableState signupState;

    public SignupViewModel(SignupRepository signupRepo, PreferenceRepository preferenceRepo) {

        this.signupRepo = signupRepo;
        this.preferenceRepo = preferenceRepo;

        MutableState mutableSignupState = d_2.b(new SignupState(0));

        this.signupState = mutableSignupState;
        this.signupStateFlow = f1_2.j(mutableSignupState);
    }

    @Override
    public final void onConnectivityChanged(boolean isInternetAvailable, boolean isAppToasted) {
        MutableState signupStateRef = this.signupState;

        while (true) {
            Object obj = signupStateRef.getValue();
            // The first flag is true only when isInternetAvailable and isAppToasted are both true.
            SignupState next = SignupState.copy((SignupState)obj, isInternetAvailable && isAppToasted, null, null, false, 14);
            if (signupStateRef.compareAndSet(obj, next)) break;
        }
    }

    @Override
    public final UnitValue onFailure(ApiResult.Failure networkStatus, int requestCode) {

        MutableState signupStateRef = this.signupState;

        while (true) {
            Object obj = signupStateRef.getValue();
            // Writes networkStatus.error and clears the first flag for every failure, whatever the
            // requestCode.
            SignupState next = SignupState.copy((SignupState)obj, false, networkStatus.error, null, false, 13);
            boolean success = signupStateRef.compareAndSet(obj, next);
            if (success) break;
        }

        return UnitValue.INSTANCE;
    }

    @Override
    public final Object onSuccess(ApiResult.Success<?> networkResponseWrapper, int requestCode, Continuation<? super UnitValue> continuation) {

        Object response = networkResponseWrapper.data;

        // Request codes other than 1 and 2 reach the return without any change to state or
        // preferences.
        if (requestCode != 1) {
            if (requestCode == 2) {
                boolean isFinished = true;

                this.preferenceRepo.setSignupStep(1);

                MutableState signupStateRef = this.signupState;

                while (true) {
                    Object obj = signupStateRef.getValue();
                    boolean ok = signupStateRef.compareAndSet(obj, SignupState.copy((SignupState)obj, false, null, null, isFinished,7));
                    if (ok) break;
                }
            }
        }

        else if (Checks.areEqual(response instanceof Boolean ? (Boolean)response : null, Boolean.FALSE)) {

            // Reached only when requestCode is 1 and the response is a Boolean false; a
            // non-Boolean response is turned into null first and so takes the final branch.
            String organizationName = "org_exists";

            Analytics.trackEvent(organizationName, "sign_up", null);

            SignupTask SIGN_UP_USER_MODEL = new SignupTask(this, null);

            // Launched with request code 2, the code the requestCode == 2 branch above checks.
            launchRequest(2, true, SIGN_UP_USER_MODEL);

        } else {

            // Any other response to request 1, true included, finishes signup here without
            // starting a second request.
            this.preferenceRepo.setSignupStep(1);
            MutableState signupStateRef = this.signupState;
            while (true) {
                Object obj = signupStateRef.getValue();
                boolean success = signupStateRef.compareAndSet(obj, SignupState.copy((SignupState)obj, false, null, null, true, 7));
                if (success) break;
            }

            String infoJson = this.preferenceRepo.getUserInfo();
            this.preferenceRepo.saveUserInfo(infoJson);
        }

        return UnitValue.INSTANCE;
    }

    /**
     * error.j, error.k and eventType are dereferenced directly, so a null in any of them throws
     * before the state is touched.
     */
    public final void trackFailure(f0_2 error, String eventType) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("error", error.j.toString());
        hashMap.put("error_trace", error.k.toString());

        // Switching on hashCode and then calling equals keeps each match exact, since different
        // strings can share a hash code. An eventType matching none of the three sends no
        // analytics event but still updates the state below.
        switch (eventType.hashCode()) {
            case -1793433117:
                if (eventType.equals("google_login")) {
                    Analytics.trackEvent("failure", "google_login", hashMap);
                }
                break;

            case 103149417:

                if (eventType.equals("login")) {
                    Analytics.trackEvent("failure", "login", hashMap);
                    break;
                }
                break;

            case 2088263773:

                if (eventType.equals("sign_up")) {
                    Analytics.trackEvent("failure", "sign_up", hashMap);
                    break;
                }
                break;
        }

        MutableState signupStateRef = this.signupState;

        while(true) {
            Object obj = signupStateRef.getValue();
            // Stores a SignupFailure carrying the error and the eventType and clears the first
            // flag, for every eventType.
            SignupState next = SignupState.copy((SignupState)obj, false, null, new SignupFailure(error, eventType), false, 10);
            if (signupStateRef.compareAndSet(obj, next)) break;
        }
    }
}
