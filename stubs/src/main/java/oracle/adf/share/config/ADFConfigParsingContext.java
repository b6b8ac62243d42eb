// Stand-in for the framework's config parsing context: values shared while adf-config fragments are parsed.
package oracle.adf.share.config;

public class ADFConfigParsingContext {
}
