package unnamed;

/** The conversation a chat shows: the partner's id and the query that names it to the server. */
public final class Conversation {
    public final String targetId;
    public final String params;

    public Conversation(String targetId) {
        this.targetId = targetId;
        this.params = "TargetID=" + android.net.Uri.encode(targetId);
    }
}
