package oracle.webcenter.spaces.internal.model.translations;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.UUID;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceObjectType;
import oracle.webcenter.framework.service.ServiceObjectTypeSet;
import oracle.webcenter.framework.service.TranslationsColumnMapping;
import oracle.webcenter.framework.service.TranslationsTableMapping;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.framework.translations.TranslationsUtils;
import oracle.webcenter.framework.translations.exception.TranslationsException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TranslationsTableLoader {

    /**
     * This method is used for loading translations from 
     * TRANSLATIONS xlf files of a space or a set of spaces.
     * It reads the key and value from each 
     * trans-unit of the xlf file.
     * It also parses the translations service id and object type id
     * from the key.
     * It also uses the service id and object type id to get
     * the attribute name from service objects.
     * uses the attribute name to find the translations table column
     * to which corresponding value must be inserted
     * if the space is newly created, a new row will be inserted
     * for each attribute in the object that is linked to 
     * translations tables column by the translations API .
     * <p>
     * Example:
     * <code>
     * TranslationsTableLoader translationLoader = new TranslationsTableLoader();
     * translationLoader.loadTranslations("ada");
     * 
     * </code>
     * @param mdsRootDir - root directory containing the translations xlf file 
     * @throws TranslationsException
     */
    public void loadTranslations(String mdsRootDir) throws TranslationsException {
        // An empty root is rejected before any connection is opened, so the finally block below
        // never runs in that case.
        if (mdsRootDir == null || mdsRootDir.equalsIgnoreCase("")) {
            throw new TranslationsException("oracle.webcenter.framework.translations.TranslationsMDSResourceBundle", "ERROR_NULL_MDSROOT", (Object[])null, (Throwable)null, (String)null);
        } else {
            String METHODNAME = "loadTranslations";
            Connection conn = null;
            try {
                DocumentBuilderFactory domBuilderFactory = null;
                DocumentBuilder domBuilder = null;

                // External entity resolution is switched off on the factory before the builder is
                // made, so every xlf file parsed with this one builder uses those settings.
                domBuilderFactory = DocumentBuilderFactory.newInstance();
                // do not resolve external entities while parsing the xlf files
                domBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                domBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                domBuilder = domBuilderFactory.newDocumentBuilder();

                File translationsMDFolder =
                    new File(mdsRootDir + "/oracle/webcenter/translations/scopedMD/");

                /* Get all the directory names underneath the translations folder.
           * Each of these directory names is a GUID.
           * Underneath each GUID folder there are XLIFF files to which
           * translations entries need to be added
           */
                File[] guids = translationsMDFolder.listFiles();

                // All deletes, updates and inserts share this one connection with auto-commit off,
                // so the whole load across every scope and locale commits together at the end or
                // not at all.
                Context ctx = new InitialContext();
                DataSource ds = (DataSource)ctx.lookup("jdbc/WebCenterDS");
                conn = ds.getConnection();
                conn.setAutoCommit(false);

                // Only directories are processed; any plain files directly under scopedMD are
                // skipped.
                for (int i = 0; i < guids.length; i++) {
                    if (guids[i].isDirectory()) {
                        String guid = guids[i].getName();
                        File[] xlifFiles = guids[i].listFiles();

                        // Loop for all xlf Files.Each file is a locale - en_US.xlf
                        for (int k = 0; k < xlifFiles.length; k++) {
                            // The locale comes from the file name, for example en_US.xlf gives the
                            // locale written into each row.
                            String locale =
                                TranslationsUtils.getLocaleFromXlfFileName(xlifFiles[k].getName());
                            String deleteSql =
                                "DELETE FROM WC_COMMON_TRANSLATION WHERE SCOPE_ID = ? AND LOCALE = ?";

                            // Existing rows for this scope and locale are deleted before the file
                            // is read, so reloading the same file replaces its rows instead of
                            // adding duplicates.
                            PreparedStatement delPstmt =
                                conn.prepareStatement(deleteSql);
                            _LOGGER.fine("About to delete translations rows for guid :" +
                                         guid + " and locale :" + locale);
                            delPstmt.setString(1, guid);
                            delPstmt.setString(2, locale);

                            int delRows = delPstmt.executeUpdate();
                            delPstmt.close();
                            _LOGGER.fine("Successfully deleted " + delRows +
                                         " translations rows for guid :" +
                                         guid + " and locale :" + locale);

                            Document doc =
                                domBuilder.parse(xlifFiles[k]);

                            NodeList transUnits =
                                doc.getElementsByTagName("trans-unit");

                            // Loop for all trans-unit tags.It contains local key and value
                            for (int l = 0; l < transUnits.getLength(); l++) {
                                Element transUnit =
                                    (Element)transUnits.item(l); // trans-unit tag.
                                String key =
                                    transUnit.getAttribute("id"); // id attribute


                                // Get the source node
                                Element source =
                                    (Element)transUnit.getElementsByTagName("source").item(0);
                                // value is the text content of the source element.
                                String value = source.getTextContent();

                                // Each trans-unit gets a fresh random id, so rows inserted on a
                                // rerun never reuse an earlier TRANSLATION_ID.
                                String transId =
                                    UUID.randomUUID().toString();

                                String applicationId =
                                    Utility.getApplicationName();

                                String serviceId = "";

                                // A key with no service id makes getServiceId throw
                                // IllegalArgumentException; it is logged and the empty string is
                                // kept, so the check below skips that key.
                                try {
                                    serviceId =
                                            TranslationsUtils.getServiceId(key);
                                } catch (IllegalArgumentException ignore) {
                                    _LOGGER.finest("ServiceID is null in the key, " + key + ". Ignorable exception caught");
                                }

                                // keys without a service id are skipped
                                if ((serviceId != null) &&
                                    (!serviceId.equals(""))) {

                                    String objTypeId =
                                        TranslationsUtils.getObjectTypeId(key);
                                    // check for insert
                                    boolean isInsert;
                                    // The marker must come after at least one character; a key
                                    // that starts with it gives index 0 and is treated as an
                                    // update, not an insert.
                                    if (key.indexOf(":OBJECTGUID:") >
                                        0) {
                                        isInsert = true;
                                    } else {
                                        isInsert = false;
                                    }

                                    // find translations table mapping to use
                                    TranslationsTableMapping translationsTableMap =
                                        processServiceForKey(key);

                                    // find column name by attribute
                                    String attributeName =
                                        TranslationsUtils.getAttributeName(key);

                                    TranslationsColumnMapping transColumn =
                                        null;
                                    // With no table mapping the column stays null, which routes
                                    // the update to RESOURCE_VALUE and makes a later insert a
                                    // no-op.
                                    if (translationsTableMap != null) {
                                        transColumn =
                                                translationsTableMap.getTranslationsColumnByAttributeName(attributeName);
                                    }

                                    // Do update if no object instance id (OOB config)
                                    if (!isInsert && (translationsTableMap == null || transColumn != null)) //no instance id in key (OOB data)
                                    {
                                        StringBuilder updateSql =
                                            new StringBuilder("UPDATE WC_COMMON_TRANSLATION SET ");
                                        // whether the value is bound as the first parameter
                                        boolean bindValue = false;

                                        // A mapping that exists but has no column for this
                                        // attribute never gets here: such a key is skipped.
                                        if (translationsTableMap ==
                                            null) {
                                            _LOGGER.fine(CLASSNAME,
                                                         METHODNAME,
                                                         "Unable to find column mapping for the key" +
                                                         key);
                                        } else
                                          //if no translations column is configured, ignore for now
                                          if (transColumn !=
                                              null) {
                                            String columnName =
                                                transColumn.getColumnName();
                                            updateSql.append(columnName).append(" = ?").append(",");
                                            bindValue = true;
                                        }

                                        if (translationsTableMap ==
                                            null) {
                                            // legacy OOB data going to resource_value
                                            updateSql.append("RESOURCE_VALUE = ?");
                                            bindValue = true;
                                        }

                                        // delete the last "," if it exists
                                        if (translationsTableMap !=
                                            null) {
                                            updateSql.setLength(updateSql.length() -
                                                                1);
                                        }

                                        updateSql.append(" WHERE SCOPE_ID = ? AND ").append(" SERVICE_ID = ? AND ").append(" OBJECT_TYPE_ID = ? AND ").append(" LOCALE = ? AND ").append(" RESOURCE_KEY = ?");

                                        PreparedStatement pstmt =
                                            conn.prepareStatement(updateSql.toString());

                                        // Parameters are numbered from 1 and shift by one when the
                                        // value is bound, for example value=1, scope=2, service=3,
                                        // type=4, locale=5, key=6.
                                        int index = 1;
                                        if (bindValue) {
                                            pstmt.setString(index++, value);
                                        }
                                        pstmt.setString(index++, guid);
                                        pstmt.setString(index++, serviceId);
                                        pstmt.setString(index++, objTypeId);
                                        pstmt.setString(index++, locale);
                                        pstmt.setString(index, key);

                                        int rows =
                                            pstmt.executeUpdate();
                                        pstmt.close();
                                        // Zero matched rows turn the update into an insert, so a
                                        // missing row is created with the same key data.
                                        if (rows <= 0)
                                            isInsert = true; //if update fails then we need to insert a new row
                                    }

                                    if (isInsert) {
                                        StringBuilder insertSqlBuffer =
                                            new StringBuilder("INSERT INTO WC_COMMON_TRANSLATION").append("( TRANSLATION_ID").append(" , ").append(" APPLICATION_ID").append(" , ").append(" SCOPE_ID").append(" ,").append(" SERVICE_ID").append(" , ").append(" RESOURCE_KEY").append(" , ").append(" OBJECT_TYPE_ID").append(" , ").append(" LOCALE").append(" , ");
                                        boolean performInsert = false;
                                        // Without a mapped column the statement would have 7
                                        // columns for 8 placeholders, so it is built but never
                                        // run.
                                        if (transColumn != null) {
                                            String columnName =
                                                transColumn.getColumnName();
                                            insertSqlBuffer.append(columnName).append(" ) ");
                                            performInsert = true;
                                        }

                                        insertSqlBuffer.append(" VALUES(?,?,?,?,?,?,?,?)");

                                        if (performInsert) {
                                            PreparedStatement pstmt =
                                                conn.prepareStatement(insertSqlBuffer.toString());
                                            pstmt.setString(1,
                                                            transId);

                                            pstmt.setString(2,
                                                            applicationId);
                                            pstmt.setString(3, guid);
                                            pstmt.setString(4, serviceId);
                                            pstmt.setString(5, key);
                                            pstmt.setString(6, objTypeId);
                                            pstmt.setString(7, locale);
                                            pstmt.setString(8, value);

                                            int rows =
                                                pstmt.executeUpdate();
                                            pstmt.close();
                                            _LOGGER.fine("INSERTED " + rows +
                                                         "to the translations table ");
                                        }


                                    }
                                }
                            }
                        }

                    }
                }

                // The commit is reached only if every file parsed and every statement succeeded.
                // Any exception skips it and is rethrown wrapped with the root directory.
                conn.commit();

            } catch (Exception e) {
                try {
                    if (conn != null)
                        conn.rollback();
                } catch (Exception ignore) {
                }
                throw new TranslationsException("oracle.webcenter.framework.translations.TranslationsMDSResourceBundle", "ERROR_LOADING_TRANSLATIONS", new Object[] { mdsRootDir }, e,
                                                (String)null);
            } finally {
                try {
                    // The connection, once opened, is closed however the load ends. A close failure
                    // is rethrown and replaces any exception already in flight.
                    if (conn != null)
                        conn.close();
                } catch (Exception e) {
                    throw new TranslationsException("oracle.webcenter.framework.translations.TranslationsMDSResourceBundle", "ERROR_LOADING_TRANSLATIONS", new Object[] { mdsRootDir }, e,
                                                    (String)null);
                }
            }

        }
    }

    /******************************************************************
     * This method is used to find the translations table mapping that
     * corresponds to the translations service id and object type id that
     * are parsed from the translations key
     * @param key - Translations key from which serviceId and objectTypeId are parsed
     * @return translationsTableMapping - TranslationsTableMapping object corresponding
     *                                    to the service Id and object type id parsed
     *                                    from the translations key
     * @throws Exception
     */  
    private static TranslationsTableMapping processServiceForKey(String key) throws Exception {

        // The service, object type and its table mapping are looked up in the service registry.
        // The result is null when the key's object type is not registered by that service.
        String serviceId = TranslationsUtils.getServiceId(key);
        ServiceContext ctx = ServiceContext.getContext();
        Service service = ctx.getServiceRegistry().getService(serviceId);

        ServiceObjectTypeSet serviceObjSet =
            service.getObjectTypes(); //gets all the Object Types registered by a service on the container.
        ServiceObjectType svcObj = null;

        /*get object type id from the key and use it to find serviceObject mapped to the Object type id.*/
        svcObj =
                serviceObjSet.findObjectTypeByName(TranslationsUtils.getObjectTypeId(key));

        TranslationsTableMapping translationsTableMap = null;
        if (svcObj != null) {
            translationsTableMap = svcObj.getTranslationsTableMapping();

        }

        return translationsTableMap;
    }

    private static final String CLASSNAME =
        TranslationsTableLoader.class.getName();
    private static final ADFLogger _LOGGER =
        ADFLogger.createADFLogger(TranslationsTableLoader.class.getName());


}
