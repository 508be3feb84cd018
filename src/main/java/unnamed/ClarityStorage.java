/*
 * Contract for persisting recorded sessions and building their uploads. Sessions, payload ids,
 * mutation and analytics events (native and web view) are filed under a PayloadMetadata key.
 * buildSerializedPayload later reads them back as one serialized payload, and clearPayload drops
 * them. Assets are listed, read, fetched and removed per session, assetId and AssetType.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface ClarityStorage {
    void saveSession(com.microsoft.clarity.models.SessionMetadata sessionMetadata);

    void addPayloadId(String payloadId, com.microsoft.clarity.models.PayloadMetadata payloadMetadata);

    void clearPayload(com.microsoft.clarity.models.PayloadMetadata payloadMetadata);

    com.microsoft.clarity.models.SessionMetadata getSessionMetadata(String sessionId);

    List<com.microsoft.clarity.models.repositories.RepositoryAssetMetadata> getAssetMetadataList(String sessionId);

    /**
     * Reads a stored asset synchronously and may fail with IOException, unlike downloadAsset,
     * which reports through the callback.
     */
    com.microsoft.clarity.models.repositories.RepositoryAsset getAsset(com.microsoft.clarity.models.AssetType assetType, String sessionId, String assetId) throws IOException;

    void downloadAsset(String sessionId, String assetId, com.microsoft.clarity.models.AssetType assetType, AssetCallback assetCallback);

    void removeAsset(com.microsoft.clarity.models.AssetType assetType, String sessionId, String assetId);

    void addMutationEvent(com.microsoft.clarity.models.PayloadMetadata payloadMetadata, com.microsoft.clarity.models.ingest.mutation.BaseMutationEvent baseMutationEvent);

    void addWebViewMutation(com.microsoft.clarity.models.PayloadMetadata payloadMetadata, com.microsoft.clarity.models.ingest.WebViewMutationEvent webViewMutationEvent);

    void addAnalyticsEvent(com.microsoft.clarity.models.PayloadMetadata payloadMetadata, com.microsoft.clarity.models.ingest.analytics.AnalyticsEvent analyticsEvent);

    void addWebViewAnalytics(com.microsoft.clarity.models.PayloadMetadata payloadMetadata, com.microsoft.clarity.models.ingest.WebViewAnalyticsEvent webViewAnalyticsEvent);

    /**
     * Takes the session id separately from the metadata, whereas saveSession takes only the
     * metadata object.
     */
    void saveSessionMetadata(String sessionId, com.microsoft.clarity.models.SessionMetadata sessionMetadata);

    /**
     * Returns a count as int; which items count as pending is left to the implementation.
     */
    int getPendingCount();

    /**
     * includeMisc is a caller-chosen switch on what extra content goes into the built payload.
     */
    com.microsoft.clarity.models.ingest.SerializedSessionPayload buildSerializedPayload(boolean includeMisc, com.microsoft.clarity.models.PayloadMetadata payloadMetadata);
}
