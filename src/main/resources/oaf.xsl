<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:template match="ROW"><result id="{ID}"><title><xsl:value-of select="TITLE"/></title></result></xsl:template>
</xsl:stylesheet>
