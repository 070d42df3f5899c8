/*
 * Base for serializable items that each return one string through getItemPicker.
 */
package id.co.fenbetec.pengaduansubsidi.data.model.others;

import java.io.Serializable;

public abstract class SinglePickerItemAbstract implements Serializable {
    public abstract String getItemPicker();
}
