/*
 * Keeps the user's customer cards in memory and mirrors them to retailercards.json, a JSON array
 * in the app's files directory. sharedInstance creates the single instance and loads the file
 * once. load also sets mDir, which save, and through it updateRetailerCard, relies on. Every
 * change is written by rewriting the whole file from mCards.
 */
package nl.galrelor.library;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;

import nl.galrelor.App;
import nl.galrelor.data.CustomerCard;
import nl.galrelor.data.JSONSerializable;

import org.json.JSONArray;
import org.json.JSONObject;

public class RetailerCardsManager {

    public String mDir;
    public static RetailerCardsManager mInstance;

    public ArrayList<CustomerCard> mCards;

    public RetailerCardsManager(){
        mCards = new ArrayList<>();
    }

    public static synchronized RetailerCardsManager sharedInstance(){
        if (mInstance == null){
            mInstance = new RetailerCardsManager();
            mInstance.load();
        }
        return mInstance;
    }

    public final void load(){

        mDir = App.instance.getFilesDir().getAbsolutePath();
        // Clearing first makes load a full reload rather than an append.
        mCards.clear();

        String filename = "retailercards.json";

        File file = new File(mDir, filename);

        if (file.exists()){
            try {
                FileInputStream is = new FileInputStream(file);

                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();

                String boots = new String(buffer);

                // Each element is rebuilt by JSONSerializable.recoverData, and entries that come
                // back null or as another type are skipped. A parse error stops the loop and is
                // logged, while cards read before it are kept.
                JSONArray root = new JSONArray(boots);

                for (int i = 0; i < root.length(); i++) {
                    JSONObject object = root.getJSONObject(i);
                    Object data = JSONSerializable.recoverData(object);
                    if (data != null && data instanceof CustomerCard){
                        mCards.add((CustomerCard) data);
                    }
                }

            } catch (Exception e) {
                App.logToCrashlytics("RetailerCardsManager", e.toString(), e);
            }
        }

    }

    public final void save(){
        try {
            String filename = "retailercards.json";

            File file = new File(mDir, filename);

            // FileWriter below truncates the file, so each save replaces the old contents with the
            // full current list.
            if (!file.exists()){
                file.createNewFile();
            }

            JSONArray root = new JSONArray();

            for (CustomerCard card : mCards){
                JSONObject object = card.getJSONObject();
                root.put(object);
            }

            String json = root.toString();

            FileWriter writer = new FileWriter(file);
            writer.write(json);
            writer.flush();
            writer.close();
            App.log();

        } catch (Exception e) {
            App.logToCrashlytics("RetailerCardsManager", e.toString(), e);
        }

        App.logToCrashlytics("RetailerCardsManager", " in logOutputAllCards(). Remove for production", null);
        for (CustomerCard card : mCards){
            card.toString();
        }
    }

    public void updateRetailerCard(CustomerCard original, String cardTitle, String cardNumber, String barcodeNumber, String barcodeDataEncoded)
    {
        // Finds the position of the card with the same id, so that the replacement keeps its place
        // in the list.
        int index = -1;
        for(int i=0;i<mCards.size();i++)
        {
            if(original.getCardId().equals(mCards.get(i).getCardId()))
            {
                index = i;
                break;
            }
        }
        // The replacement carries over the original's id and view count, so only the title,
        // numbers and barcode data change.
        CustomerCard newCard = new CustomerCard(cardTitle, cardNumber, barcodeNumber, barcodeDataEncoded);
        newCard.setNumberOfViews(original.getNumberOfViews());
        newCard.setCardId(original.getCardId());

        // Removal uses the list's equals-based lookup of the original object. For example, with
        // cards A, B, C and B updated, index is 1, the list becomes A, C, and the insert restores
        // A, B', C.
        mCards.remove(original);
        original.toString();
        App.log();
        save();
        mCards.add(index,newCard);
        save();

    }
}
