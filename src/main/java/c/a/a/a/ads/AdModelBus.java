/*
 * Immutable event posted on EventBus when an ad finishes. Type 0 comes from interstitials and 1
 * from rewarded ads. Status 1 marks an interstitial close or an earned reward, and 0 marks a
 * rewarded close. tag is the currentTag of the show call, and equality and hashing cover all three
 * fields.
 */
package c.a.a.a.ads;

import kotlin.jvm.internal.Intrinsics;

public final class AdModelBus {
    public final int status;
    public final String tag;
    public final int type;

    public AdModelBus(int type, int status, String tag) {
        if (tag == null) {
            Intrinsics.checkNotNullParameter(null, "tag");
            throw null;
        }
        this.type = type;
        this.status = status;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AdModelBus) {
                AdModelBus adModelBus = (AdModelBus) obj;
                if (this.type == adModelBus.type && this.status == adModelBus.status && Intrinsics.areEqual(this.tag, adModelBus.tag)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((type * 31) + status) * 31 + the tag's hash; for example, type 1
        // and status 1 give 992 plus the tag's hash.
        int hash = ((this.type * 31) + this.status) * 31;
        String tag = this.tag;
        return hash + (tag != null ? tag.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AdModelBus(type=");
        builder.append(this.type);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", tag=");
        builder.append(this.tag);
        builder.append(")");
        return builder.toString();
    }
}
