/*
 * Immutable value that pairs a client type with Android client details; its equality, hashing and
 * text form all come from these two fields, and either field may be null.
 */
package unnamed;

public final class ClientInfo2 extends ClientInfo {
    public final ClientInfo.ClientType clientType;
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo2(ClientInfo.ClientType clientKey, AndroidClientInfo androidClientInfo) {
        this.clientType = clientKey;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public AndroidClientInfo getAndroidClientInfo() {
        return androidClientInfo;
    }

    @Override
    public ClientInfo.ClientType getClientType() {
        return clientType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any ClientInfo and reads it through its getters, so this equals another
        // ClientInfo implementation holding equal values; each field comparison treats two nulls
        // as equal.
        if (obj instanceof ClientInfo) {
            ClientInfo other = (ClientInfo) obj;
            ClientInfo.ClientType type = this.clientType;
            if (type != null ? type.equals(other.getClientType()) : other.getClientType() == null) {
                AndroidClientInfo info = this.androidClientInfo;
                if (info != null ? info.equals(other.getAndroidClientInfo()) : other.getAndroidClientInfo() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        ClientInfo.ClientType type = this.clientType;
        // Mixes the fields with the multiplier 1000003 in int arithmetic, which overflows
        // silently; with both fields null the result is (0 ^ 1000003) * 1000003, which wraps to
        // -721379959.
        int hashCode = ((type == null ? 0 : type.hashCode()) ^ 1000003) * 1000003;
        AndroidClientInfo info = this.androidClientInfo;
        return hashCode ^ (info != null ? info.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ClientInfo{clientType=");
        sb.append(clientType);
        sb.append(", androidClientInfo=");
        sb.append(androidClientInfo);
        sb.append("}");
        return sb.toString();
    }
}
