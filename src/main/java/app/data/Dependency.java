/*
 * Immutable pair linking a work spec to a prerequisite; only prerequisiteId passes through a
 * parameter check on construction.
 */
package app.data;

public final class Dependency {
    public final String workSpecId;
    public final String prerequisiteId;

    public Dependency(String workSpecId, String prerequisiteId) {
        intrinsics.NullChecks.checkParameter("prerequisiteId", prerequisiteId);
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
