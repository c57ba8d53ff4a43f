/*
 * Holds one account's profile fields, makes them Parcelable and loads the account's profile photo
 * into an ImageView. For SSO accounts, loadPhotoInto loads the photo straight from a content
 * provider URI with Coil. For other accounts it gets a token, through TokenFetchTask on the main
 * thread or directly elsewhere, and calls fetchPhoto. fetchPhoto checks the token and chains
 * fetchProfile into applyProfileResponse, again moving the network call to a ProfileFetchTask when
 * on the main thread. applyProfileResponse records a changed photo time, evicts cached images,
 * queues the photo through PhotoLoader and, for the current user, copies changed profile fields
 * into the database.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import coil.Coil
import coil.ImageLoader
import coil.memory.MemoryCache
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import coil.transform.CircleCropTransformation
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse
import com.zoho.accounts.zohoaccounts.networking.NetworkingUtil
import com.zoho.invoicegenerator.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import okhttp3.Headers
import okhttp3.Request
import photo.PhotoError
import photo.PhotoLoader
import photo.UserZuid
import java.util.HashMap
import javax.net.ssl.SSLException

class UserData : Parcelable {
    var zuid: String? = null
        get() = field

    var displayName: String? = null
        get() = field

    var email: String? = null
        get() = field

    var location: String? = null
        get() = field

    var scopes: String? = null
        get() = field

    var accountsBaseUrl: String? = null
        get() = field

    var isSSOAccount: Boolean = false
        get() = field
    /**
     * applyProfileResponse writes profile fields to the database only when this flag is set and
     * the zuid matches the SDK's current user.
     */
    var isCurrent = false
    var locale: String? = null
    var gender: String? = null
    var firstName: String? = null
    var lastName: String? = null
    /**
     * Raw photo bytes; only carried through the Parcel, never filled by the photo loading code.
     */
    var photo: ByteArray? = null
    var photoUpdatedTime: String? = null
    var lastUpdatedTime: String? = null
    var timeZone: String? = null
    /**
     * Cache for dataArray, which parses it from updatedTime on first successful access.
     */
    var parsedDataArray: JSONArray? = null
    /**
     * fetchPhoto stores the token here only when it is null or fails validation.
     */
    var token: IAMToken? = null
    var updatedTime: String? = null
    /**
     * A null scopes value reads as an empty string here.
     */
    val currScopes: String
        get() = scopes.orEmpty()
    /** An action the user still has to take (e.g. from the manage-accounts list). */
    var pendingAction: String? = null

    /**
     * Delegates to the 13-argument constructor, then replaces the empty-string defaults it set for
     * locale, gender, timeZone and the three time fields with the given values, which may be null.
     */
    constructor(zuid: String?, email: String?, displayName: String?,
                isSSOAccount: Boolean, location: String?, scopes: String?, accountsBaseUrl: String?,
                isCurrent: Boolean, locale: String?, gender: String?, firstName: String?,
                lastName: String?, timeZone: String?, photoUpdatedTime: String?,
                lastUpdatedTime: String?, appLockStatus: String?, syncEnabled: Boolean,
                trusted: Boolean, updatedTime: String?) : this(zuid, email, displayName,
            isSSOAccount, location, scopes, accountsBaseUrl, isCurrent, appLockStatus, syncEnabled, trusted, firstName, lastName) {
        this.parsedDataArray = null
        this.token = null
        this.locale = locale
        this.gender = gender
        this.timeZone = timeZone
        this.photoUpdatedTime = photoUpdatedTime
        this.lastUpdatedTime = lastUpdatedTime
        this.updatedTime = updatedTime
    }

    /**
     * With no primary constructor, these initializers run before any secondary constructor body,
     * so the values assigned below are not reset to null or false despite the declaration order.
     */
    var appLockStatus: String? = null
    var isSyncEnabled = false
    var isTrusted = false

    /**
     * The time, zone, locale and gender fields start as empty strings rather than null, so later
     * string comparisons see "" for a user built this way.
     */
    constructor(
        zuid: String?,
        email: String?,
        displayName: String?,
        isSSOAccount: Boolean,
        location: String?,
        scopes: String?,
        accountsBaseUrl: String?,
        isCurrent: Boolean,
        appLockStatus: String?,
        syncEnabled: Boolean,
        trusted: Boolean,
        firstName: String?,
        lastName: String?
    ) {
        photoUpdatedTime = ""
        lastUpdatedTime = ""
        timeZone = ""
        locale = ""
        gender = ""
        updatedTime = ""
        this.zuid = zuid
        this.email = email
        this.displayName = displayName
        this.isSSOAccount = isSSOAccount
        this.location = location
        this.scopes = scopes
        this.accountsBaseUrl = accountsBaseUrl
        this.firstName = firstName
        this.lastName = lastName
        this.isCurrent = isCurrent
        this.appLockStatus = appLockStatus
        this.isSyncEnabled = syncEnabled
        this.isTrusted = trusted
        parsedDataArray = null
        this.token = null
    }

    /**
     * Leaves every field at its declared default.
     */
    constructor()

    fun loadPhotoInto(view: ImageView) {
        val context = view.context

        // SSO accounts skip the token and profile requests: a new Coil loader fetches the photo by
        // zuid from the content provider, circle-cropped, with the avatar drawable as placeholder
        // and error image.
        if (isSSOAccount) {
            val loader = ImageLoader.Builder(context).build()
            val imageUri = Uri.parse("content://com.zoho.accounts.oneauth.profilepictureprovider/profile/$zuid")
            val request = ImageRequest.Builder(context)
                    .data(imageUri)
                    .target(ImageViewTarget(view))
                    .transformations(CircleCropTransformation())
                    .error(ContextCompat.getDrawable(context, R.drawable.profile_avatar))
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.profile_avatar))
                    .transformations(CircleCropTransformation())
                    .build()

            loader.enqueue(request)
            return
        }

        val photoCallback = PhotoCallback(view, context)
        // AsyncTask is started from the main thread so the token lookup runs in the background
        // there, while on a worker thread the lookup runs inline.
        if (Util.isMainThread()) {
            TokenFetchTask(this, context, this, photoCallback).execute()
        } else {
            val user = IAMOAuth2SDKImpl.getInstance(context).getToken(this)
            fetchPhoto(context, user, photoCallback)
        }
    }

    /**
     * A null token or one rejected by Util.isValidToken ends at onPhotoFetchFailed with
     * PHOTO_FETCH_FAILED, while a valid one leads to the profile request and then the photo
     * request.
     */
    fun fetchPhoto(context: Context, token: IAMToken?, callback: PhotoLoader.Callback) {

        if(token != null) {
            IAMOAuth2SDK.getInstance(context)
            if(Util.isValidToken(token)) {
                // On the main thread the network call moves into ProfileFetchTask; on other
                // threads fetchProfile and applyProfileResponse run synchronously, one after the
                // other.
                if(Util.isMainThread()) {
                    ProfileFetchTask(this, context, token, callback).execute()
                } else {
                    val response = fetchProfile(context, token)
                    applyProfileResponse(context, token, response, callback)
                }
                return
            }
        }
        this.token = token
        callback.onPhotoFetchFailed(PhotoError.PHOTO_FETCH_FAILED)
    }

    /**
     * The token must be non-null because of the force-unwrap. If serviceId is set to S, the URL is
     * S + "/api/v1/user/self/profile" with no query. Otherwise the account's profile URL goes
     * through transformURL and gets include=emails,locale,photo appended.
     */
    fun fetchProfile(context: Context, token: IAMToken?): IAMNetworkResponse {
        val accessToken = token!!.getHeaderMap()
        val networkingUtil = NetworkingUtil.getInstance(context)
        val serviceURL = IAMConfig.instance.serviceId
        val url: String = if (!serviceURL.isNullOrEmpty()) {
            serviceURL + "/api/v1/user/self/profile"
        } else {
            val uriBuilder = Uri.parse(URLUtils.getProfileUrl(context, this))
            val queryParams: HashMap<String, String> = HashMap()
            queryParams["include"] = "emails,locale,photo"
            val builtUri = Uri.parse(IAMOAuth2SDK.getInstance(context).transformURL(this, "$uriBuilder/api/v1/user/self/profile"))
            val finalUri = URLUtils.appendQueryParams(builtUri, queryParams)
            finalUri.toString()
        }

        val requestHeaders: Map<String, String>? = NetworkingUtil.getRequestHeaders(accessToken)
        val headerBuilder = Headers.Builder()
        requestHeaders?.entries?.forEach { entry ->
            headerBuilder.add(entry.key, entry.value)
        }
        val request: Request = Request.Builder()
                .url(url)
                .headers(headerBuilder.build())
                .get()
                .build()

        val iamNetworkResponse = IAMNetworkResponse()
        // Failures are returned rather than thrown: SSLException maps to SSL_ERROR, and any other
        // exception, including a null client, a null body or a body that is not a JSON object,
        // maps to NETWORK_ERROR. Success here means only that the body parsed as a JSON object,
        // whatever the HTTP status.
        try {
            val call = networkingUtil.httpClient?.newCall(request)
            val response = call?.execute()
            val responseBody = response?.body
            val responseString = responseBody!!.string()
            val responseObject = JSONObject(responseString)

            iamNetworkResponse.headers = response!!.headers
            iamNetworkResponse.success = true
            iamNetworkResponse.responseJSON = responseObject
            iamNetworkResponse.errorCode = IAMErrorCodes.OK
            return iamNetworkResponse

        } catch (se: SSLException) {
            iamNetworkResponse.success = false
            iamNetworkResponse.exception = se
            iamNetworkResponse.errorCode = (IAMErrorCodes.SSL_ERROR)
            iamNetworkResponse.errorCode.throwable = se
        } catch (e: Exception) {
            iamNetworkResponse.success = false
            iamNetworkResponse.exception = e
            iamNetworkResponse.errorCode = (IAMErrorCodes.NETWORK_ERROR)
            iamNetworkResponse.errorCode.throwable = e
        }

        return iamNetworkResponse
    }

    /**
     * The response must be non-null because of the force-unwrap below. A failed response still
     * queues the photo request, only without cache eviction or database sync.
     */
    fun applyProfileResponse(context: Context, token: IAMToken, response: IAMNetworkResponse?,
                         callback: PhotoLoader.Callback) {
        // the photo is always requested with a circle crop
        val roundImage = true
        val zuid = zuid
        var hasUpdatedTime = false
        // The profile's photo_updated_time is compared with the stored one, and optString yields
        // "" when the key is missing. A parse or database error is logged and counts as unchanged.
        if (response!!.success) {
            try {
                hasUpdatedTime = updatePhotoUpdatedTime(context, response.responseJSON.getJSONObject("profile")
                        .optString("photo_updated_time"))
            } catch (e: Exception) {
                Util.logException(e)
            }
        } else {
            response.errorCode.throwable = response.exception
        }

        var resource = "/api/v1/user/self/photo"
        val serviceURL = IAMConfig.instance.serviceId
        if (!serviceURL.isNullOrEmpty()) {
            resource = serviceURL + "/api/v1/user/self/photo"
        } else {
            val uriBuilder = Uri.parse(URLUtils.getProfileUrl(context, this))
            resource = IAMOAuth2SDK.getInstance(context).transformURL(this, uriBuilder.toString() + resource)
        }
        // The cache key joins the photo URL and the zuid: resource R and zuid 42 give "R-42". The
        // same key is removed from both the disk and the memory cache.
        val key = "$resource-$zuid"
        if (hasUpdatedTime) {
            val imageLoader = Coil.imageLoader(context)
            try {
                val cache = imageLoader.diskCache
                cache?.remove(key)
            } catch (ignore: Exception) {
            }
            try {
                val cache = imageLoader.memoryCache
                cache?.remove(MemoryCache.Key(key))
            } catch (ignore: Exception) {
            }
        }
        ContextCompat.getDrawable(context, R.drawable.profile_avatar)
        ContextCompat.getDrawable(context, R.drawable.com)
        // zuid must be set, or the force-unwrap throws before any photo request is queued.
        val urlData = UserZuid (resource,zuid!!)
        val requestHeaders = token.getHeaderMap()
        if(!roundImage)
        {
            PhotoLoader.enqueue(context, PhotoLoader.createRequest(context,urlData, requestHeaders,callback,key,null,hasUpdatedTime))
        } else
        {
            val transformation = CircleCropTransformation()
            val requestBuilder = PhotoLoader.createRequest(context,urlData, requestHeaders,callback,key,transformation,hasUpdatedTime)
            requestBuilder.transformations(transformation)
            PhotoLoader.enqueue(context, requestBuilder)
        }
        val oauth2SDK = IAMOAuth2SDK.getInstance(context)
        val tokenData = IAMOAuth2SDKImpl.currentUser
        // Profile fields are synced only for the current account, checked against the SDK's
        // currentUser zuid.
        if (isCurrent && tokenData != null && tokenData.zuid == zuid) {
            if (response.success) {
                try {
                    val profileObj = response.responseJSON.getJSONObject("profile")
                    val upTime = profileObj.optString("updated_time")

                    DBHelper.getInstance(context)

                    val userData = DBHelper.appDatabase.userDao().getUser(zuid)
                    var updateDB = false
                    // The database's updatedTime is compared with the profile's updated_time. A
                    // stored null throws here and is caught and logged, so no fields are synced.
                    val lastUpdatedTime = userData.updatedTime!!

                    if (lastUpdatedTime != upTime) {
                        updateDB = true
                        DBHelper.getInstance(context)
                        DBHelper.appDatabase.userDao().updateUpdatedTime(zuid, upTime)
                    }

                    // On a change, the profile's gender, locale, names and time zone overwrite
                    // this object's fields, then both the SDK's current user and the stored user
                    // are updated.
                    if (updateDB) {
                        gender = profileObj.optString("gender")
                        locale = profileObj.optString("locale")
                        firstName = profileObj.optString("first_name")
                        lastName = profileObj.optString("last_name")
                        timeZone = profileObj.optString("time_zone")
                        this.lastUpdatedTime = upTime
                        oauth2SDK.updateCurrentUser(this)
                        DBHelper.getInstance(context)
                        DBHelper.updateUser(this)
                    }
                } catch (e: Exception) {
                    Util.logException(e)
                }
            } else {
                response.errorCode.throwable = response.exception
            }
        }
    }

    /**
     * Returns true when the stored photoUpdatedTime is null or differs from the given value: a
     * stored "100" against "200" gives true, and the new value is saved. A change also clears the
     * whole shared Coil memory and disk caches, not only this user's entries.
     */
    fun updatePhotoUpdatedTime(context: Context, photoUpdatedTime: String): Boolean {
        DBHelper.getInstance(context)
        val zuid = zuid
        var hasUpdatedTime = false
        val userData = DBHelper.appDatabase.userDao().getUser(zuid)
        val userTime = userData.photoUpdatedTime
        if (userTime == null || userTime != photoUpdatedTime) {
            DBHelper.getInstance(context)
            val data = DBHelper.appDatabase.userDao().getUser(zuid)
            hasUpdatedTime = true
            data.photoUpdatedTime = photoUpdatedTime
            DBHelper.appDatabase.userDao().updateUser(data)
            val imageLoader = Coil.imageLoader(context)
            try {
                val cache = imageLoader.memoryCache
                cache?.clear()
            } catch (ignore: Exception) {
            }
            try {
                val cache = imageLoader.diskCache
                cache?.clear()
            } catch (ignore: Exception) {
            }

        }
        return hasUpdatedTime
    }

    /**
     * Parses updatedTime as a JSON array once and caches it. A null or empty updatedTime gives
     * null, and a parse failure leaves the cache null, so the next access tries again.
     */
    val dataArray: JSONArray?
        get() {
            if (parsedDataArray == null && !updatedTime.isNullOrEmpty()) {
                try {
                    parsedDataArray = JSONArray(updatedTime)
                } catch (ignore: JSONException) {
                    // unparsable data leaves the array unset
                }
            }
            return parsedDataArray
        }

    /**
     * Identity is the zuid alone, so two users with null zuids are equal. hashCode uses the same
     * field to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        val userData = other as? UserData
        return if (userData != null) zuid == userData.zuid else false
    }

    override fun hashCode(): Int {
        return zuid?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "email='" + email + '\'' + "\n" +
                ", location='" + location + '\'' + "\n" +
                ", zuid='" + zuid + '\'' + "\n" +
                ", displayName='" + displayName + '\'' + "\n" +
                ", currScopes='" + scopes + '\'' + "\n" +
                ", accountsBaseURL='" + accountsBaseUrl + '\'' + "\n" +
                ", isSSOAccount='" + isSSOAccount + '\'' + "\n" +
                ", locale='" + locale + '\'' + "\n" +
                ", gender='" + gender + '\'' + "\n" +
                ", firstName='" + firstName + '\'' + "\n" +
                ", timeZone='" + timeZone + '\'' + "\n" +
                ", lastName='" + lastName + '\'' +
                ", appLockStatus='" + appLockStatus + '\''
    }

    /**
     * Reads happen in exactly the order writeToParcel writes. Fields not in the parcel, such as
     * isCurrent, the sync and trusted flags and the token, keep their defaults.
     */
    protected constructor(`in`: Parcel) {
        photoUpdatedTime = ""
        lastUpdatedTime = ""
        updatedTime = ""
        appLockStatus = "0"
        email = `in`.readString()
        location = `in`.readString()
        zuid = `in`.readString()
        displayName = `in`.readString()
        scopes = `in`.readString()
        accountsBaseUrl = `in`.readString()
        photo = `in`.createByteArray()
        isSSOAccount = `in`.readByte().toInt() != 0
        locale = `in`.readString()
        gender = `in`.readString()
        firstName = `in`.readString()
        timeZone = `in`.readString()
        lastName = `in`.readString()
        appLockStatus = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * isSSOAccount is written as a single byte, 1 or 0, which the Parcel constructor turns back
     * into a Boolean.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(location)
        dest.writeString(zuid)
        dest.writeString(displayName)
        dest.writeString(scopes)
        dest.writeString(accountsBaseUrl)
        dest.writeByteArray(photo)
        dest.writeByte((if (isSSOAccount) 1 else 0).toByte())
        dest.writeString(locale)
        dest.writeString(gender)
        dest.writeString(firstName)
        dest.writeString(timeZone)
        dest.writeString(lastName)
        dest.writeString(appLockStatus)
    }

    interface UserFetchListener {
        fun onSuccess(userData: UserData)
        fun onError(errorCode: IAMErrorCodes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> = object : Parcelable.Creator<UserData> {
            override fun createFromParcel(`in`: Parcel): UserData {
                return UserData(`in`)
            }

            override fun newArray(size: Int): Array<UserData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
