/*
 * Envelope reply whose only content is the Profile found under the profile key.
 */
package kg.beemobile.smarter.models;

public class ProfileStatusModel {

    private Profile profile;

    public Profile getProfile() {
        return profile;
    }
}
