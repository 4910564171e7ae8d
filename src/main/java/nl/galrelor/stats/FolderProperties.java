/*
 * Serializable holder of a folder's identifying and retailer data, read by Analytics through
 * FolderViewSession.folderProperties. toString shows only name and folderVersionId.
 */
package nl.galrelor.stats;

import java.io.Serializable;

public class FolderProperties implements Serializable
{
    public String id;
    public String source;
    public String name;
    public String retailerId;
    public String retailerName;
    public String retailerCategory;
    public int pageCount;
    public String folderVersionId;

    @Override
    public String toString()
    {
        return "FolderProperties{" + "name='" + name + '\'' + ", folderVersionId='" + folderVersionId + '\'' + '}';
    }
}
