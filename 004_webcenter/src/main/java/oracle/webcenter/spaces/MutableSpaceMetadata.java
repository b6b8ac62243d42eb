package oracle.webcenter.spaces;

import oracle.webcenter.spaces.beans.CustomMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadata;

/**
 * Updatable view of a space's metadata, returned by {@link Space#getMetadataForUpdate()}. The
 * changes are kept until {@link #saveChanges()} or {@link #cancelChanges()}; after either the
 * object may no longer be used.
 */
public interface MutableSpaceMetadata extends SpaceMetadata {
  void saveChanges();

  void cancelChanges();

  /** Creates a string custom attribute for this space; the caller adds it to the list. */
  CustomMetadata.Attribute createCustomAttribute(String name, String value);
}
