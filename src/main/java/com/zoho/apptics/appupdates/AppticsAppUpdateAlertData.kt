/*
 * Holds one update alert: its id, version, display texts, reminder and force settings, and store
 * URL, with alertType and option left mutable after creation. hashCode and toString are written by
 * hand, and Parcelable support lets the alert travel in an Intent or Bundle. writeToParcel and
 * createFromParcel must agree on one field order (nine strings, two ints, then customStoreUrl),
 * which differs from the constructor's order. Reordering either side alone would shift every later
 * value into the wrong field.
 */
package com.zoho.apptics.appupdates

import android.os.Parcel
import android.os.Parcelable

data class AppticsAppUpdateAlertData(
    val forceInDays : Int,
    var alertType:Int,
    val updateId:String,
    val currentVersion: String,
    val featureTitle: String,
    val features: String,
    val remindMeLaterText : String,
    val updateNowText : String,
    val neverAgainText:String,
    var option: String,
    val reminderDays: String,
    val customStoreUrl: String
) : Parcelable {

    /**
     * Folds every constructor property into a 31-multiplier chain, matching the properties the
     * data-class equals compares, so equal alerts hash alike; Int overflow just wraps. Because
     * alertType and option are var, changing them changes the hash, so an instance must not be
     * mutated while it sits in a hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = updateId.hashCode()
        result = 31 * result + currentVersion.hashCode()
        result = 31 * result + featureTitle.hashCode()
        result = 31 * result + features.hashCode()
        result = 31 * result + remindMeLaterText.hashCode()
        result = 31 * result + updateNowText.hashCode()
        result = 31 * result + neverAgainText.hashCode()
        result = 31 * result + option.hashCode()
        result = 31 * result + reminderDays.hashCode()
        result = 31 * result + forceInDays
        result = 31 * result + alertType
        result = 31 * result + customStoreUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppticsAppUpdateAlertData(updateId=$updateId, currentVersion=$currentVersion, featureTitle=" +
                "$featureTitle, features=$features, remindMeLaterText=$remindMeLaterText, updateNowText=" +
                "$updateNowText, neverAgainText=$neverAgainText, option=$option, reminderDays=$reminderDays, " +
                "forceInDays=$forceInDays, alertType=$alertType, customStoreUrl=$customStoreUrl)"
    }

    /**
     * This order is the wire format that createFromParcel reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateId)
        parcel.writeString(currentVersion)
        parcel.writeString(featureTitle)
        parcel.writeString(features)
        parcel.writeString(remindMeLaterText)
        parcel.writeString(updateNowText)
        parcel.writeString(neverAgainText)
        parcel.writeString(option)
        parcel.writeString(reminderDays)
        parcel.writeInt(forceInDays)
        parcel.writeInt(alertType)
        parcel.writeString(customStoreUrl)
    }

    /**
     * Zero because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppticsAppUpdateAlertData> {
        override fun createFromParcel(parcel: Parcel): AppticsAppUpdateAlertData {
            // The !! throws NullPointerException if a slot holds null, which writeToParcel never
            // writes because every string property is non-null.
            val updateId = parcel.readString()!!
            val currentVersion = parcel.readString()!!
            val featureTitle = parcel.readString()!!
            val features = parcel.readString()!!
            val remindMeLaterText = parcel.readString()!!
            val updateNowText = parcel.readString()!!
            val neverAgainText = parcel.readString()!!
            val option = parcel.readString()!!
            val reminderDays = parcel.readString()!!
            val forceInDays = parcel.readInt()
            val alertType = parcel.readInt()
            val customStoreUrl = parcel.readString()!!
            // The constructor takes forceInDays and alertType first, so the values read above are
            // passed in a different order from how they were read.
            return AppticsAppUpdateAlertData(
                forceInDays,
                alertType,
                updateId,
                currentVersion,
                featureTitle,
                features,
                remindMeLaterText,
                updateNowText,
                neverAgainText,
                option,
                reminderDays,
                customStoreUrl,
            )
        }

        /**
         * Used by the Parcelable framework when unparcelling arrays; slots start as null.
         */
        override fun newArray(size: Int): Array<AppticsAppUpdateAlertData?> = arrayOfNulls(size)
    }
}
