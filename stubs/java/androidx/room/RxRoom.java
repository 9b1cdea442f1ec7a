/* Stand-in for androidx.room.RxRoom of room-rxjava2 2.2.5, which no registry serves at that version: the member the
   app's Room DAO classes call, written from those callers. */
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class RxRoom {

    private RxRoom() {
    }

    /**
     * A Single that runs the query on subscription and emits its result; a null result (no row) is signalled as
     * EmptyResultSetException, any other failure as itself.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                T result = callable.call();
                if (result == null) {
                    emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
                } else {
                    emitter.onSuccess(result);
                }
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }
}
