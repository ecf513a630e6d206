// Stand-in backend endpoints for columns, articles, audio, subscriptions, column payments and membership cards.
package backend;

/** State under the seed's "column" object. */
final class Column {
    private final Backend b;

    Column(Backend b) {
        this.b = b;
    }
}
