package unnamed;

public class FormatOrder {
}
