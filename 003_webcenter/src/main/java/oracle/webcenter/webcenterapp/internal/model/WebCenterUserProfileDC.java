/*
 * Loads one identity-store user profile and exposes its attributes through getters.
 * configCurrentUser must run first: it picks the given name or the session user's name, passes it
 * through the multi-tenant prefix helper, searches for the user and stores that user's profile.
 * Every getter then reads from that single stored profile. A getter returns null when no profile
 * is held or when reading the attribute throws IMException.
 */
package oracle.webcenter.webcenterapp.internal.model;

import oracle.adf.share.logging.ADFLogger;
import oracle.security.idm.IMException;
import oracle.security.idm.User;
import oracle.security.idm.UserProfile;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.webcenterapp.internal.model.security.SecurityUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

public final class WebCenterUserProfileDC {
        /**
         * Static logger shared by all instances; its only use is the warning logged when the user
         * lookup fails.
         */
        private static ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterUserProfileDC.class);

        /**
         * Written only by configCurrentUser. It is null before the first call, when no user
         * matches, or when the lookup throws, and every getter checks for that.
         */
        private UserProfile m_userProfile = null; // Only one user profile

        /**
             * Constructor.
             */
    public WebCenterUserProfileDC() {
        }

        /**
         * Loads the profile of the given user, or of the current user if none is given.
         */
        public void configCurrentUser(String user) {
            User currUser = null;
            // Cleared before the lookup so that a failed or empty search does not leave the
            // profile from an earlier call in place.
            m_userProfile = null;
            try {
                // Search for the profile of the current entity (if available)
                if (user == null)
                    user = SecurityUtils.getUserName();
                // The search uses the name returned by prefixMultiTenantName, not the raw name
                // given by the caller.
                String userName = Utility.prefixMultiTenantName(user);
                currUser = WebCenterSecurityUtils.searchUser(userName);
                // When no user matches, no profile is held.
                if (currUser != null) {
                    m_userProfile = currUser.getUserProfile();
                }
            } catch (IMException imException) { // cannot locate user profile
                // The exception is logged and swallowed, so the caller gets no signal and
                // m_userProfile stays null.
                _LOG.warning("Unable to retrieve WebCenter user because of: "
                             + imException.toString(), imException);
            }
        }

        /**
         * The display name comes from a Utility helper that takes the whole profile, not from a
         * single profile attribute.
         */
        public String getDisplayName() {
            try {
                // A missing profile and a failed read both give null, so callers cannot tell them
                // apart; every getter below follows the same pattern.
                return m_userProfile == null ? null
                                             : Utility.getUserLocaleDisplayName(m_userProfile);
            } catch (IMException e) {
                return null;
            }
        }

        public String getDesc() {
            try {
                return m_userProfile == null ? null : m_userProfile.getDescription();
            } catch (IMException e) {
                return null;
            }
        }

        public String getUserID() {
            try {
                return m_userProfile == null ? null : m_userProfile.getUserID();
            } catch (IMException e) {
                return null;
            }
        }

        public String getFirstName() {
            try {
                return m_userProfile == null ? null : m_userProfile.getFirstName();
            } catch (IMException e) {
                return null;
            }
        }

        public String getMiddleName() {
            try {
                return m_userProfile == null ? null : m_userProfile.getMiddleName();
            } catch (IMException e) {
                return null;
            }
        }

        public String getNameSuffix() {
            try {
                return m_userProfile == null ? null : m_userProfile.getNameSuffix();
            } catch (IMException e) {
                return null;
            }
        }

        public String getUiAccessMode() {
            try {
                return m_userProfile == null ? null : m_userProfile.getUIAccessMode();
            } catch (IMException e) {
                return null;
            }
        }

        public String getDob() {
            try {
               // The date of birth is returned as the String the profile gives, with no parsing.
               return m_userProfile == null ? null : m_userProfile.getDateofBirth();
            } catch (IMException e) {
                return null;
            }
        }

        public String getDefaultGrp() {
            try {
                return m_userProfile == null ? null : m_userProfile.getDefaultGroup();
            } catch (IMException e) {
                return null;
            }
        }

        public String getLastName() {
            try {
                return m_userProfile == null ? null : m_userProfile.getLastName();
            } catch (IMException e) {
                return null;
            }
        }

        public String getEmail() {
            try {
                // Takes the business email attribute of the profile.
                return m_userProfile == null ? null : m_userProfile.getBusinessEmail();
            } catch (IMException e) {
                return null;
            }
        }

        
    

}
