// Stand-in backend endpoints for the Mine tab, profiles, users' public pages, my columns and articles, drafts.
package backend;

/** State under the seed's "member" object. */
final class Member {
    private final Backend b;

    Member(Backend b) {
        this.b = b;
    }
}
