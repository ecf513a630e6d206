// Stand-in backend endpoints for my questions, posts, sign-ups, messages, fans, follows, subscriptions, collection and cards.
package backend;

/** State under the seed's "lists" object. */
final class MemberLists {
    private final Backend b;

    MemberLists(Backend b) {
        this.b = b;
    }
}
