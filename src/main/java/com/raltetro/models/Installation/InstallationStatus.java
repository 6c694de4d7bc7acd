/*
 * Immutable record of one installation step: its title, its date kept as text rather than a parsed
 * date, and an int image id, all set once and exposed through getters.
 */
package com.raltetro.models.Installation;

public class InstallationStatus {

    private final String step_title, step_date;

    private final int step_image;

    public InstallationStatus(String step_title, String step_date, int step_image) {
        this.step_title = step_title;
        this.step_date = step_date;
        this.step_image = step_image;
    }

    public String getStepTitle() {
        return step_title;
    }

    public String getStepDate() {
        return step_date;
    }

    public int getStepImage() {
        return step_image;
    }

}
