/*
 * Gives every request a transient token that starts as an empty string, not null.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.api.request;

public abstract class BaseRequestDto {

    private transient String token = "";

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
