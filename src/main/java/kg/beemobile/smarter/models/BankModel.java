/*
 * Bean holding a bank's name, icon and position. Parceler's BEAN mode copies it through its
 * getters and setters, so each field it should carry needs both.
 */
package kg.beemobile.smarter.models;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BankModel {

    private String name;

    private String icon;

    /**
     * "bank" marks the entry used for card payments.
     */
    private String position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
