/*
 * Holds one step's title, description and date-time as strings. The constructor takes the
 * date-time second, before the description, so argument order matters.
 */
package com.raltetro.models.Support;

public class ComplaintStatus
{
    private String step_title, step_description, dateTime;
    public ComplaintStatus(String step_title,String dateTime, String step_description)
    {
        this.step_title = step_title;
        this.step_description = step_description;
        this.dateTime = dateTime;
    }

    public String getStepTitle()
    {
        return step_title;
    }

    public String getStepDescription()
    {
        return step_description;
    }

    public String getDateTime()
    {
        return dateTime;
    }
}
