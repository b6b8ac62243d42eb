package oracle.webcenter.spaces.model.lifecycle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.persistence.Query;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.config.MDSConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.PConfig;
import oracle.mds.core.IsolationLevel;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.SessionOptions;
import oracle.mds.persistence.stores.file.FileMetadataStore;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.lifecycle.InvalidEARException;
import oracle.webcenter.lifecycle.LifecycleImportContext;
import oracle.webcenter.lifecycle.LifecycleService;
import oracle.webcenter.lifecycle.Messages;
import oracle.webcenter.lifecycle.ValidateImportResult;
import oracle.webcenter.lifecycle.event.LifecycleEvent;
import oracle.webcenter.lifecycle.metadata.MetadataUtil;
import oracle.webcenter.lifecycle.util.FileUtil;
import oracle.webcenter.spaces.BaseSpace;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.internal.model.SpaceImpl;
import oracle.webcenter.spaces.internal.model.template.SpacesTemplateManagerImpl;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.internal.repository.WcSpaceHeader;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;

/**
 * Backs the lifecycle scope selector. For export it lists spaces or templates from the running
 * repository, and for import it lists the scopes found inside an archive, one page at a time.
 */
public class LifecycleSelectorDataControl {
  /**
   * Logger for general information messages.
   */
  private static final ADFLogger _LOGGER =
    ADFLogger.createADFLogger("oracle.webcenter.spaces.lifecycle",
                              "oracle.webcenter.spaces.resource.SpacesResourceBundle");

  /**
   * Logger for debug and error messages.
   */
  private static final ADFLogger _ERROR_LOGGER =
    ADFLogger.createADFLogger("oracle.webcenter.spaces.lifecycle.error",
                              "oracle.webcenter.spaces.resource.SpacesErrorBundle");

  /** The name of this class. */
  private static final String CLASS_NAME = LifecycleSelectorDataControl.class.getCanonicalName();


  /**
   * Top-level method for retrieving scopes (Spaces/Templates) based on input parameters.
   * If export, retrieves GS's and templates from source.
   * If import, retrieves scopes (Spaces/Templates) from transport.mar in the archive.
   *
   * @param operationType - Type of operation (import/export)
   * @param scopeType - ScopeType enum value
   * @param globalPattern
   * @param gsNamePattern
   * @param keywordsPattern
   * @param descPattern
   * @param dispNamePattern
   * @param createdByPattern
   * @param archiveFile - if import, reference to archive
   * @param startIndex - start index for retrieving scopes
   * @param batchSize - max scopes to be fetched
   * @return List of LifecycleScope with scopes (Spaces/Templates) metadata
   * @throws SpacesException
   */
  public List<LifecycleScope> getLifecycleScopes(String operationType, String scopeType,
                                                 String globalPattern, String gsNamePattern,
                                                 String keywordsPattern, String descPattern,
                                                 String dispNamePattern, String createdByPattern,
                                                 String archiveFile, int startIndex,
                                                 int batchSize) throws SpacesException {
    List<LifecycleScope> returnVal = Collections.<LifecycleScope>emptyList();

    // A null or empty operation or scope type returns the empty list without reading anything.
    // valueOf throws IllegalArgumentException for a name that matches no enum constant.
    if (operationType != null && operationType.length() > 0 && scopeType != null &&
        scopeType.length() > 0) {
      LifecycleEvent.OperationType operType = LifecycleEvent.OperationType.valueOf(operationType);
      LifecycleScopeType.ScopeType sType = LifecycleScopeType.ScopeType.valueOf(scopeType);
      switch (operType) {
        case EXPORT:
          // Any export scope type other than the three listed leaves the empty list in place.
          switch (sType) {
          case HIERARCHICAL_SPACE:
          case GROUP_SPACE:
            returnVal =
                getAllGroupSpaces(globalPattern, gsNamePattern, keywordsPattern, descPattern,
                                  dispNamePattern, createdByPattern, startIndex, batchSize);
            break;
          case TEMPLATES:
            returnVal =
                getAllTemplates(globalPattern, gsNamePattern, keywordsPattern, descPattern,
                                dispNamePattern, createdByPattern, startIndex, batchSize);
            break;
          }
          
          break;
        case IMPORT:
          returnVal =
              getAllArchiveScopes(sType, archiveFile, globalPattern, gsNamePattern,
                                  keywordsPattern, descPattern, dispNamePattern, createdByPattern,
                                  startIndex, batchSize);
          break;
        default:
          SpacesException invalidScopeType =
            new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                "LIFECYCLE_INVALID_SCOPETYPE_ERROR", new Object[] {
                                  scopeType }, null, null);
          throw invalidScopeType;
        }
      }
    return returnVal;
  }

  /**
   * Gets all group spaces from the repository based on parameters including pattern matching.
   * If global pattern is set, searches for spaces with same search criteria.
   * Else, searches based on specific conditions for each metadata attribute.
   *
   * @param globalPattern
   * @param gsNamePattern
   * @param keywordsPattern
   * @param descPattern
   * @param dispNamePattern
   * @param createdByPattern
   * @param startIndex - start index for retrieving Spaces
   * @param batchSize - max scopes to be fetched
   * @return List of LifecycleScope with Spaces metadata
   * @throws SpacesException
   */
  private List<LifecycleScope> getAllGroupSpaces(String globalPattern, String gsNamePattern,
                                                 String keywordsPattern, String descPattern,
                                                 String dispNamePattern, String createdByPattern,
                                                 int startIndex,
                                                 int batchSize) throws SpacesException {
    final String METHOD_NAME = "getAllGroupSpaces";
    List<LifecycleScope> allSpaces = Collections.<LifecycleScope>emptyList();

    _LOGGER.entering(CLASS_NAME, "getAllGroupSpaces",
                     new Object[] { globalPattern, gsNamePattern, keywordsPattern, descPattern,
                                    dispNamePattern, createdByPattern, startIndex, batchSize });

    try {
      Query qry = null;
      // An empty global pattern selects the per-attribute query, which needs each attribute
      // pattern bound. Otherwise one pattern is matched by the other query.
      if (globalPattern == null || globalPattern.length() < 1) {
        qry = SpaceRepositoryUtils.getAllGroupSpacesByPattern(false);

        setQueryParam(qry, gsNamePattern, "gsNamePattern");
        setQueryParam(qry, keywordsPattern, "keywordsPattern");
        setQueryParam(qry, descPattern, "descPattern");
        setQueryParam(qry, dispNamePattern, "dispNamePattern");
        setQueryParam(qry, createdByPattern, "createdByPattern");
      } else {
        qry = SpaceRepositoryUtils.getAllGroupSpaces(false);

        // The global query still declares lastUpdDate, so it must be bound even though it is
        // passed as null here.
        setQueryParam(qry, null, "lastUpdDate");
        setQueryParam(qry, globalPattern, "pattern");
      }

      // A zero or negative startIndex leaves the query starting at the first row.
      if (startIndex > 0) {
        qry = qry.setFirstResult(startIndex);
      }
      // A zero or negative batchSize leaves the result unbounded. With batchSize 20, up to 21 rows
      // come back, so a caller that gets 21 knows another page exists.
      if (batchSize > 0) {
        //one row beyond the batch size is requested
        qry = qry.setMaxResults(batchSize + 1);
      }

      List<WcSpaceHeader> spaces = qry.getResultList();
      LifecycleScope spacesRow = null;

      if (spaces != null && !spaces.isEmpty()) {
        allSpaces = new ArrayList<LifecycleScope>(spaces.size());
        for (WcSpaceHeader space : spaces) {
          spacesRow =
              new LifecycleScope(space.getSpaceId(), space.getSpaceGuid(), space.getParentGuid(),
                                 space.getSecurityParentGuid(), space.getDisplayName(),
                                 space.getDescription(), space.getCreatedBy());
          allSpaces.add(spacesRow);
        }
      }
      return allSpaces;
    } catch (Exception e) {
      // Every failure here, including a bad parameter name, is wrapped in a SpacesException with
      // an empty message key.
      SpacesException se =
        new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", "", null, e,
                            null);
      throw se;
    }
  }

  /**
   * Sets parameters for query used to retrieve Spaces.
   *
   * @param qry
   * @param pattern
   * @param patternKey
   */
  private void setQueryParam(Query qry, String pattern, String patternKey) {
    // A null or blank pattern binds null. Any other pattern is lowercased and wrapped for a
    // contains-style LIKE match, so "Sales" becomes "%sales%".
    if (pattern == null || pattern.trim().length() < 1) {
      qry.setParameter(patternKey, null);
    } else {
      qry.setParameter(patternKey, "%" + pattern.toLowerCase() + "%");
    }
  }

  /**
   * Gets all templates from the repository based on parameters including pattern matching.
   * Usage of this method for retrieving templates for space hierarchy/template export.
   * 
   * @param globalPattern
   * @param gsNamePattern
   * @param keywordsPattern
   * @param descPattern
   * @param dispNamePattern
   * @param createdByPattern
   * @param startIndex - start index for retrieving templates
   * @param batchSize - max scopes to be fetched
   * @return  List of LifecycleScope with template metadata
   * @throws SpacesException
   */
  private List<LifecycleScope> getAllTemplates(String globalPattern, String gsNamePattern,
                                               String keywordsPattern, String descPattern,
                                               String dispNamePattern, String createdByPattern,
                                               int startIndex,
                                               int batchSize) throws SpacesException {
    final String METHOD_NAME = "getAllTemplates";
    List<LifecycleScope> allTemplates = Collections.<LifecycleScope>emptyList();
    List<CommunityTableRow> rows = new ArrayList<CommunityTableRow>();
    try {
      SpacesQueryOptions sqo = new SpacesQueryOptions();
      sqo.setAdmin(true);
      
      List<GSMetadata> gsMet = new ArrayList<GSMetadata>();

      SpacesTemplateManagerFactory templateManagerFactory =
        (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
      SpacesTemplateManagerImpl manager = (SpacesTemplateManagerImpl)templateManagerFactory.getSpacesTemplateManager();

      // All matching templates are fetched in one call, and paging is applied later in memory.
      gsMet = manager.getTemplates(sqo, globalPattern, 0, 0);

      //Convert into CommunityTableRow objects
      for (GSMetadata met : gsMet) {
        CommunityTableRow spacesRow =
          new CommunityTableRow(met.getName(), met.getDisplayName(), met.getCreatedBy(),
                                met.getCreatedDate().getTime(), met.getLastUpdatedDate().getTime(),
                                met.getDescription(), met.getLogoURI(), met.getIconURI(),
                                met.isDiscoverable(), met.isOffline(), met.isClosed(), true,
                                met.isSelfSubEnabled(), met.isSeeded(), met.getGuid(),
                                met.getKeywords(), met.getChildGSCount(), met.getMemberCount(),
                                met.getLastActivityTime() != null ? met.getLastActivityTime() :
                                null, met.isPublic());
        rows.add(spacesRow);
      }
    } catch (Exception e) {
      // A SpacesException is rethrown unchanged, a WebCenterException is wrapped without a message
      // key, and anything else gets the generic unexpected-error key.
      if (e instanceof SpacesException) {
        throw (SpacesException)e;
      } else if (e instanceof WebCenterException) {
        throw new SpacesException(null, null, null, e, null);
      } else {
        throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                  SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e, null);
      }
    } finally {
      // This runs in finally, so the count is logged even on failure. In that case it is the
      // number of rows converted before the error.
      _LOGGER.entering(CLASS_NAME, "getAllTemplates", new Object[] { rows.size() });
    }

    if (rows != null && !rows.isEmpty()) {
      int resultCount = rows.size();
      // Paging is done in memory. With 25 rows, startIndex 10 and batchSize 20, endIndex is
      // min(25, 30) = 25, so rows 10 to 24 are returned. A startIndex at or past the row count, or
      // a batchSize of 0, yields an empty list.
      int endIndex = Math.min(resultCount, startIndex + batchSize);
      allTemplates = new ArrayList<LifecycleScope>(endIndex);

      LifecycleScope scope = null;
      CommunityTableRow row;
      for (int index = startIndex; index < endIndex; index++) {
        row = rows.get(index);
        scope =
new LifecycleScope(row.getName(), row.getSpaceGuid(), row.getDisplayName(), row.getDescription(),
                             row.getCreatedBy());
        allTemplates.add(scope);
      }
    }

    return allTemplates;
  }

  /**
   * Gets all scopes (Spaces/Templates) from the transport.mar archive for import.
   *
   * @param scopeType
   * @param archiveLocation
   * @param globalPattern
   * @param gsNamePattern
   * @param keywordsPattern
   * @param descPattern
   * @param dispNamePattern
   * @param createdByPattern
   * @param startIndex - start index for scope retrieval
   * @param batchSize - number of scopes to be fetched
   * @return List of LifecycleScope with scope (Spaces/Templates) metadata from archive
   * @throws SpacesException
   */
  private List<LifecycleScope> getAllArchiveScopes(LifecycleScopeType.ScopeType scopeType,
                                                   String archiveLocation, String globalPattern,
                                                   String gsNamePattern, String keywordsPattern,
                                                   String descPattern, String dispNamePattern,
                                                   String createdByPattern, int startIndex,
                                                   int batchSize) throws SpacesException {
    List<LifecycleScope> returnVal = Collections.<LifecycleScope>emptyList();

    if (archiveLocation != null && archiveLocation.length() > 0) {
      List<LifecycleScope> allScopes = new ArrayList<LifecycleScope>();
      
      FileMetadataStore store = null;
      MDSSession sess = null;
      String tsExtractPath = null;

      String scopeTypeName = ""; //only used to create a more meaningful error message in case of failure
      if (scopeType == LifecycleScopeType.ScopeType.GROUP_SPACE ||
          scopeType == LifecycleScopeType.ScopeType.HIERARCHICAL_SPACE) {
        scopeTypeName = "Space";
      } else if (scopeType == LifecycleScopeType.ScopeType.TEMPLATES) {
        scopeTypeName = "Space Template";
      }

      LifecycleScope scope = null;
      try {
        //using LifecycleService.doValidateImport to do basic validations of archive
        LifecycleImportContext context = new LifecycleImportContext();
        context.setInputArchivePath(archiveLocation);
        Collection<ValidateImportResult> importResults = LifecycleService.doValidateImport(context);

        Scope sourceScope = null;
        String scopeName = "";
        // The import archive is unpacked twice: first the outer archive, then the transport.mar
        // inside it. The returned path is the inner extraction directory.
        tsExtractPath = extractTransportset(archiveLocation);
        try {
          store = MetadataUtil.createFileMetadataStore(tsExtractPath);
        } catch (Exception e) {
          throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                 SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e, null);
        }
        // This session reads from the extracted transport set, not from the live repository.
        sess = getMDSSession(store);
        SpaceMetadata metadata = null;
        //Iterate all results, and retrieve SpaceMetadata for each result
        for (ValidateImportResult result : importResults) {
          sourceScope = result.getSource();
          scopeName = sourceScope.getName();
          metadata = null;

          // Spaces are loaded through SpaceImpl by name. Templates are read straight from their
          // metadata path, after the name has been trimmed.
          if (scopeType == LifecycleScopeType.ScopeType.GROUP_SPACE ||
              scopeType == LifecycleScopeType.ScopeType.HIERARCHICAL_SPACE) {
            BaseSpace currSpace = new SpaceImpl(scopeName);
            metadata = currSpace.getMetadata(sess, true);
          } else {
            // For example, "spacetemplate/myTpl" becomes "myTpl", which resolves to the myTpl
            // space-template.xml path.
            scopeName = trimScopeName(scopeName);
            try {
              MetadataObject readMO = sess.getMetadataObject(getMetadataPath(scopeName));
              metadata = (SpaceMetadata)readMO.getBean();
            } catch (MetadataNotFoundException e) {
              throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                        SpacesErrorBundle.INVALID_EXPORT_ARCHIVE,
                                        new Object[] { scopeTypeName }, e, null);
            } catch (Exception e) {
              throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                  SpacesErrorBundle.TEMPLATE_METADATA_NOT_FOUND,
                                  new Object[] { scopeName }, e, null);
            }
          }

          // Results for which no metadata was read are left out of the list.
          if (metadata != null) {
            scope =
new LifecycleScope(scopeName, sourceScope.getGUID(), metadata.getDisplayName(), metadata.getDescription(),
                                 metadata.getCreatedBy());
            scope.setImportType(result.getType());
            allScopes.add(scope);
            metadata = null;
          }
        }

        //Apply search criteria present in import archive selector
        if (allScopes != null && !allScopes.isEmpty()) {
          returnVal = new ArrayList<LifecycleScope>();

          // startIndex counts matches after filtering. Up to batchSize + 1 matches are returned
          // from there, for example 11 when startIndex is 0 and batchSize is 10.
          int maxResults = startIndex + batchSize + 1;
          int searchCounter = 0;
          for (int i = 0; i < allScopes.size(); i++) {
            scope = allScopes.get(i);
            if (globalPattern != null && globalPattern.trim().length() > 0) {
              // This match is a case-sensitive substring test on the display name, unlike the
              // lowercased LIKE match used for export.
              if (scope.getScopeDisplayName().contains(globalPattern)) {
                if (searchCounter >= startIndex) {
                  returnVal.add(scope);
                }
                searchCounter++;
              }
            } else {
              if (searchCounter >= startIndex) {
                returnVal.add(scope);
              }
              searchCounter++;
            }
            if (searchCounter >= maxResults) {
              break;
            }
          }
        } else {
          // An archive that yields no scopes of the requested type is reported as invalid, naming
          // the type.
          SpacesException invalidScopeType =
            new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                SpacesErrorBundle.INVALID_EXPORT_ARCHIVE,
                                new Object[] { scopeTypeName }, null, null);
          throw invalidScopeType;
        }
      } catch (IllegalStateException e) {
        WebCenterException wex = new WebCenterException(e.getMessage());
        WCApplicationContext.getCurrentInstance().displayError(wex);
      } catch (InvalidEARException e) {
        WebCenterException wex = new WebCenterException(e.getMessage());
        WCApplicationContext.getCurrentInstance().displayError(wex);
      } catch (SpacesException e) {
        // A SpacesException from any step above, including the empty-archive case, is rewrapped as
        // an invalid-archive error carrying the scope type name.
        throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                  SpacesErrorBundle.INVALID_EXPORT_ARCHIVE,
                                  new Object[] { scopeTypeName }, e, null);
      } catch (Exception e) {
        throw new SpacesException(SpacesErrorBundle.class.getCanonicalName(),
                                  SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e,
                                  null);
      } finally {
        if (sess != null) {
          sess.getMDSInstance().release();
        }
        if (tsExtractPath != null) {
          FileUtil.deleteDirectory(tsExtractPath);
        }
        sess = null;
        store = null;
      }
    }
    return returnVal;
  }

  /**
   * Validates that the archive path is set and exists.
   *
   * @throws SpacesException
   */
  private void validateImportArchive(String path) throws SpacesException {
    final String METHOD_NAME = "validateImportContext";

    SpacesException e = null;

    // A null path and a missing file raise different message keys, so the user can tell them
    // apart.
    if (path == null) {
      e =
new SpacesException(Messages.class.getCanonicalName(), "INPUT_ARCHIVE_PATH", null, null,
                          null);
      _ERROR_LOGGER.throwing(CLASS_NAME, METHOD_NAME, e);
      throw e;
    } else if (!new File(path).exists()) {
      e =
  new SpacesException(Messages.class.getCanonicalName(), "INPUT_ARCHIVE", null, null, null);
      _ERROR_LOGGER.throwing(CLASS_NAME, METHOD_NAME, e);
      throw e;
    }
  }

  /**
   * Extract transport.mar from parent archive.
   *
   * @param path
   * @return location of extracted archive.
   * @throws SpacesException
   */
  private String extractTransportset(String path) throws SpacesException {
    //Spaces are exported in a transport.mar archive. First extracting this
    String basePath = extractArchive(path);
    // transport.mar is expected at the root of the outer archive. Its absence surfaces as the
    // "INPUT_ARCHIVE" error.
    String tsPath = basePath + File.separator + "transport.mar";
    try {
      validateImportArchive(tsPath);
      return extractArchive(tsPath);
    } finally {
      FileUtil.deleteDirectory(basePath);
    }
  }

  /**
   * Extracts input path (assuming it is an ear file) to a temporary directory
   *
   * @param path
   * @return location of extracted archive.
   * @throws SpacesException
   */
  private String extractArchive(String path) throws SpacesException {
    final String METHOD_NAME = "extractArchive";
    String inputPath;

    //Create temporary directory for extraction
    try {
      // Each call creates a fresh temporary directory, so one import listing creates two of them.
      inputPath = FileUtil.createTemporaryDirectory("import");
      _LOGGER.finer(CLASS_NAME, METHOD_NAME, "Created temporary extraction directory \u007b0\u007d",
                    inputPath);
    } catch (IOException e) {
      SpacesException le =
        new SpacesException(Messages.class.getCanonicalName(),
                            "IOEXCEPTION_CREATING_IMPORT_TEMP_DIR", null, e, null);
      _ERROR_LOGGER.throwing(CLASS_NAME, METHOD_NAME, le);
      throw le;
    }

    try {
      // A missing source file and other I/O failures are reported under separate message keys.
      FileUtil.unzip(path, inputPath);
      _LOGGER.fine(CLASS_NAME, METHOD_NAME, "Extracted {0} to {1}",
                   new String[] { path, inputPath });
    } catch (FileNotFoundException e) {
      SpacesException le =
        new SpacesException(Messages.class.getCanonicalName(),
                            "FILENOTFOUNDEXCEPTION_EXTRACTING_IMPORT_ARCHIVE", null, e,
                            null);
      _ERROR_LOGGER.throwing(CLASS_NAME, METHOD_NAME, le);
      throw le;
    } catch (IOException e) {
      SpacesException le =
        new SpacesException(Messages.class.getCanonicalName(),
                            "IOEXCEPTION_EXTRACTING_IMPORT_ARCHIVE", null, e, null);
      _ERROR_LOGGER.throwing(CLASS_NAME, METHOD_NAME, le);
      throw le;
    }
    return inputPath;
  }


  /**
   * Gets MDS session from file(Base Path) using FileMetadataStore.
   *
   * @param sourceStore
   * @return MDSSession.
   * @throws SpacesException
   */
  private MDSSession getMDSSession(FileMetadataStore sourceStore) throws SpacesException {
    final String METHOD_NAME = "getMDSSession";

    // The current session is cloned only to borrow its type configuration and customization
    // configuration. This makes the archive store read with the same customization as the live
    // application.
    MDSSession target = MetadataUtil.clone((MDSSession)ADFContext.getCurrent().getMDSSessionAsObject());

    MDSConfig config =
      new MDSConfig(target.getMDSInstance().getTypeManager().getTypeConfig(),
                    new PConfig(sourceStore),
                    target.getSessionOptions().getCustConfig());
    _LOGGER.finest(CLASS_NAME, METHOD_NAME, "Created MDSConfig for MDS transfer source");

    MDSInstance instance;
    try {
      // Each call passes a new name, so getOrCreateInstance builds a new instance over this store
      // instead of returning one made for an earlier archive.
      instance = MDSInstance.getOrCreateInstance(getInstanceName(), config);
      _LOGGER.finest(CLASS_NAME, METHOD_NAME, "Created source instance for MDS transfer");
    } catch (MDSConfigurationException e) {
      SpacesException le =
        new SpacesException(Messages.class.getCanonicalName(),
                            "MDSCONFEXCEPTION_SOURCE_INSTANCE", null, e, null);
      _LOGGER.throwing(CLASS_NAME, METHOD_NAME, le);
      throw le;
    }

    // The source session reads with READ_COMMITTED isolation and the same customization
    // configuration as the current session.
    MDSSession source =
      instance.createSession(new SessionOptions(IsolationLevel.READ_COMMITTED, null,
                                                target.getSessionOptions().getCustConfig()), null);
    _LOGGER.finer(CLASS_NAME, METHOD_NAME, "Created source session for MDS transfer");

    return source;
  }

  /** Instance count for creating unique instance names */
  private static long sInstanceCount = 1;

  /**
   * Returns an instance name for use in creating MDS instance objects
   *
   * @return String
   */
  private static String getInstanceName() {
    // Names run lifecycleSelDCInstance1, lifecycleSelDCInstance2, and so on, advancing by one on
    // each call.
    return "lifecycleSelDCInstance" + sInstanceCount++;
  }

  /**
   * Strips the first "spacetemplate/" prefix from a template scope name.
   *
   * @param scopeName
   * @return trimmed name, or null if scopeName is null
   */
  private String trimScopeName(String scopeName) {
	  // Only the first occurrence is removed, so "spacetemplate/a/spacetemplate/b" becomes
	  // "a/spacetemplate/b". A name without the prefix is returned unchanged.
	  return  null != scopeName ? scopeName.replaceFirst("spacetemplate/", "") : null;
  }

  /**
   * Returns repository path for template
   *
   * @param newName
   * @return
   */
  private String getMetadataPath(String newName) {
    // For "myTpl", the result is
    // /oracle/webcenter/space/metadata/spacetemplate/myTpl/space-template.xml.
    return  "/oracle/webcenter/space/metadata/spacetemplate/" + newName + "/" +
        "space-template.xml";
  }
}
