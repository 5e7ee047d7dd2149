package manager;

import com.quaranex.quaranex.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the pickup stations picked on the station screen until the open-group screen sends them.
 * One store: setSelectedVillages writes what getSelectedAddresses reads.
 */
public class VillageSelectionManager {
    private static volatile VillageSelectionManager instance;
    private final List<AddressModel> selected = new ArrayList<>();

    public static VillageSelectionManager getInstance() {
        if (instance == null) {
            synchronized (VillageSelectionManager.class) {
                if (instance == null) {
                    instance = new VillageSelectionManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setSelectedVillages(List<AddressModel> villages) {
        selected.clear();
        if (villages != null) {
            selected.addAll(villages);
        }
    }

    /** A copy of the picked stations; empty when none are picked. */
    public synchronized List<AddressModel> getSelectedAddresses() {
        return new ArrayList<>(selected);
    }

    public synchronized void clearSelection() {
        selected.clear();
    }
}
