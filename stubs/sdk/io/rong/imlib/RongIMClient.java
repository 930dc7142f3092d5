/** Stand-in for RongCloud IMLib 2.x (not served here): the callback and status types the app uses with RongIM;
 *  the in-memory IM itself is io.rong.imkit.RongIM. */
package io.rong.imlib;

public class RongIMClient {

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus connectionStatus);

        enum ConnectionStatus {
            KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    /** The in-memory IM fails none of the calls the app makes, so no code is defined. */
    public enum ErrorCode {
        ;

        public int getValue() {
            return ordinal();
        }
    }
}
