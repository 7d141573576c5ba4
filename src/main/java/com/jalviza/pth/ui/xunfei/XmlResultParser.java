/*
 * Turns an evaluation XML string into a Result by finding the first rec_paper element, taking its
 * first child element whose name starts with "read_", reading the paper scores from that element's
 * attributes, and adding one Sentence for each sentence element below it. Any parse or structure
 * failure yields null rather than an exception.
 */
package com.jalviza.pth.ui.xunfei;

import com.jalviza.pth.ui.xunfei.entity.Sentence;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 解析讯飞语音评测的 XML 结果：
 * xml_result / read_xxx / rec_paper / read_xxx(total_score phone_score fluency_score integrity_score
 * tone_score is_rejected) / sentence(content total_score phone_score tone_score) / word / syll / phone。
 * 解析失败返回 null。
 */
public class XmlResultParser {

    public Result parse(String xml) {
        try {
            // A null or malformed string throws inside this try and ends in the catch, which
            // returns null.
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
            // Only the first rec_paper is used; any further ones are ignored.
            NodeList papers = doc.getElementsByTagName("rec_paper");
            if (papers.getLength() == 0) {
                return null;
            }
            // 整篇得分在 rec_paper 下的第一个 read_xxx 节点上
            Element paper = null;
            // Walks direct children only, so a read_ element nested deeper is not found here.
            for (Node n = papers.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && n.getNodeName().startsWith("read_")) {
                    paper = (Element) n;
                    break;
                }
            }
            if (paper == null) {
                return null;
            }
            Result result = new Result();
            result.setTotal_score(score(paper, "total_score"));
            result.setPhone_score(score(paper, "phone_score"));
            result.setFluency_score(score(paper, "fluency_score"));
            result.setIntegrity_score(score(paper, "integrity_score"));
            result.setTone_score(score(paper, "tone_score"));
            // Only the exact text "true" counts; a missing attribute or any other value means not
            // rejected.
            result.is_rejected = "true".equals(paper.getAttribute("is_rejected"));
            // Searches all descendants in document order, so sentences nested inside other
            // elements are included too.
            NodeList sentences = paper.getElementsByTagName("sentence");
            for (int i = 0; i < sentences.getLength(); i++) {
                Element element = (Element) sentences.item(i);
                Sentence sentence = new Sentence();
                sentence.setContent(element.getAttribute("content"));
                sentence.setTotal_score(score(element, "total_score"));
                sentence.setPhone_score(score(element, "phone_score"));
                sentence.setTone_score(score(element, "tone_score"));
                result.getSentences().add(sentence);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing attribute, which DOM getAttribute reports as an empty string, and any unparsable
     * text both give 0; for example "87.5" gives 87.5f and "abc" gives 0.
     */
    private float score(Element element, String attr) {
        String value = element.getAttribute(attr);
        if (value.length() == 0) {
            return 0;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
