/*
 * Callbacks for gaining and for lacking an internet connection.
 */
package lib.fenbetec.fieldservice.network;

public interface OnInternetConnectionListener {
    void onInternetConnected();

    void onInternetNotConnected();
}
