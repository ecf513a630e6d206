// Stand-in backend endpoints for home and forum posts, tags, comments, likes, follows, collections, expert-question payments.
package backend;

/** State under the seed's "forum" object. */
final class Forum {
    private final Backend b;

    Forum(Backend b) {
        this.b = b;
    }
}
