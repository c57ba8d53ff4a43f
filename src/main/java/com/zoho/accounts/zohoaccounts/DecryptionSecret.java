/*
 * Value object for an alias, data and IV, with equality and hashing over all three fields. The
 * only constructor sets every field to null, so any two instances are equal.
 */
package com.zoho.accounts.zohoaccounts;

import java.util.Objects;

public final class DecryptionSecret {

    private final String alias;
    private final String data;
    private final String iv;

    public DecryptionSecret() {
        this.alias = null;
        this.data = null;
        this.iv = null;
    }

    @Override
    public String toString() {
        return "DecryptionSecret(alias=" + alias + ", data=" + data + ", iv=" + iv + ')';
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for null, so an instance built here hashes to (0*31+0)*31+0 =
        // 0.
        return (((Objects.hashCode(alias) * 31) + Objects.hashCode(data)) * 31) + Objects.hashCode(iv);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecryptionSecret)) {
            return false;
        }
        DecryptionSecret decryptionSecret = (DecryptionSecret) obj;
        return Objects.equals(alias, decryptionSecret.alias) && Objects.equals(data, decryptionSecret.data) && Objects.equals(iv, decryptionSecret.iv);
    }
}
