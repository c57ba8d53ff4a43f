package com.zoho.accounts.zohoaccounts.database;

import x5.o_2;
import x5.v_2;

class TokenRefreshDao_Impl$2 extends v_2 {
    @Override
    public final String b() {
        // Removes one reason's record, unlike TokenRefreshDao_Impl$3, which clears every reason
        // for the ZUID.
        String _query = "DELETE FROM TokenRefreshInfo WHERE ZUID = ? AND tokenRefreshReason = ?";
        return _query;
    }

    public TokenRefreshDao_Impl$2(o_2 database) {
        super(database);
    }
}
