// Stand-in backend endpoints for parenting activities, sign-ups and their payments.
package backend;

/** State under the seed's "parenting" object. */
final class Parenting {
    private final Backend b;

    Parenting(Backend b) {
        this.b = b;
    }
}
