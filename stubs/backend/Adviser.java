// Stand-in backend endpoints for the adviser web pages, the test report and audio files.
package backend;

/** State under the seed's "adviser" object. */
final class Adviser {
    private final Backend b;

    Adviser(Backend b) {
        this.b = b;
    }
}
