// Stand-in for the ADF config parsing context: values shared while adf-config fragments are parsed.
package oracle.adf.share.config;

public class ADFConfigParsingContext {
}
