/*
 * Plain holder pairing a subject's level, link and name.
 */
package welronex.anand.cambridgesubjects;

public class subjectinfo {
    public String level;
    public String link;
    public String name;

}
