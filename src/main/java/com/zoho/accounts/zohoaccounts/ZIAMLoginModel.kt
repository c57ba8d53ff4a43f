package com.zoho.accounts.zohoaccounts

/** A sign-in page of one data centre, with the parameters it is opened with. */
class ZIAMLoginModel(val dc: ZIAMDC, var loginUrl: String?, val params: Map<String, String>?)
