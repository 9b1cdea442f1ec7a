/* Stand-in for androidx.room.EmptyResultSetException of room-rxjava2 2.2.5, which no registry serves at that
   version: written from the app's Room DAO callers. */
package androidx.room;

/** Thrown to a Single's observer when its query returned no row. */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
