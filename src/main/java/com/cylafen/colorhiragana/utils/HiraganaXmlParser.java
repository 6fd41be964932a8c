/*
 * Turns a plist-style XML string into Kana objects. Each dict element under the root becomes one
 * Kana. Inside it, a key element sets the step field, which decides which field the following
 * string or array fills. The array after the examples key is read the same way into Dict entries,
 * tracked by stepExamples. Both step fields live on the instance and are never reset between dicts
 * or between parse calls, so a value with no key before it goes to whatever target the last key
 * chose.
 */
package com.cylafen.colorhiragana.utils;

import com.cylafen.colorhiragana.models.Dict;
import com.cylafen.colorhiragana.models.Kana;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class HiraganaXmlParser {
	
	static String TAG = "TRANSLATE";
	static String K_KANA = "kana";
	static String K_MEANING = "meaning";
	static String K_EXAMPLES = "examples";
	static String K_MEMORYHINT = "memoryHint";
	static String K_ROMAJI = "romaji";
	static String K_DICT = "dict";


	/**
	 * step starts at S_EX (0), so before any key a string is ignored and an array is read as
	 * examples.
	 */
	static final int S_EX = 0;
	static final int S_KANA = 1;
	static final int S_MEM = 2;
	static final int S_ROMAJI = 3;
	static final int S_MEANING = 4;

	int step = 0;
	int stepExamples = 0;

	public List<Kana> parse(String xmlString) {
		// Bytes are encoded with the platform default charset.
		ByteArrayInputStream stream = new ByteArrayInputStream(
				xmlString.getBytes());
		
		DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();

		List<Kana> listKana = new ArrayList<Kana>();

		DocumentBuilder db;
		try {
			db = dbfactory.newDocumentBuilder();
			Document document = db.parse(stream);
			Element root = document.getDocumentElement();
			NodeList nodeDicts = root.getChildNodes();
			// A root with no child nodes falls through to return null rather than an empty list; a
			// root with children but no dict gives an empty list.
			if (nodeDicts.getLength() > 0) {
				for (int i = 0; i < nodeDicts.getLength(); i++) {
					Node nodeDict = nodeDicts.item(i);	
					// Only dict nodes count here; text nodes between them are skipped by name.
					if (nodeDict.getNodeName().equals(K_DICT)) {
						NodeList elements = nodeDict.getChildNodes();
						Kana kana = new Kana();
						for (int j = 0; j < elements.getLength(); j++) {
							Node n = elements.item(j);
							
							// A key node first updates step and then goes to setKanaValue as well,
							// which ignores it because it is neither string nor array.
							if(n.getNodeName().equals("key") && n.getTextContent() != null) {
								setStep(n);
							}
							
							setKanaValue(kana, n);

						}
						listKana.add(kana);
					}
				}
				return listKana;
			}

		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		// Also returned after any parse or configuration error.
		return null;

	}
	
	/**
	 * Key text outside these four leaves step unchanged, so the next string still goes to the
	 * previous field.
	 */
	private void setStep(Node n) {
		if(n.getTextContent().equals(K_EXAMPLES)) {
			step = S_EX;			
		} else if(n.getTextContent().equals(K_KANA)) {
			step = S_KANA;			
		} else if(n.getTextContent().equals(K_MEMORYHINT)) {
			step = S_MEM;
		} else if(n.getTextContent().equals(K_ROMAJI)) {
			step = S_ROMAJI;
		}	
	}
	
	private void setKanaValue(Kana kana, Node n) {
		// An array fills dicts only while step is S_EX; an array after any other key is ignored.
		if(n.getNodeName().equals("array") && step == S_EX) {
			NodeList nodeDicts = n.getChildNodes();
			List<Dict> listDict = new ArrayList<Dict>();
			for (int i = 0; i < nodeDicts.getLength(); i++) {
				Node nodeDict = nodeDicts.item(i);
				if (nodeDict.getNodeName().equals(K_DICT)) {
					Dict dict = new Dict();
					NodeList elements = nodeDict.getChildNodes();
					for (int j = 0; j < elements.getLength(); j++) {
						Node childNode = elements.item(j);
						
						if(childNode.getNodeName().equals("key") && childNode.getTextContent() != null) {
							setStepExamples(childNode);
						}
						
						// A string inside an example goes to kana or meaning according to the last
						// key seen, and stepExamples carries over between examples and kana
						// entries.
						if(childNode.getNodeName().equals("string")) {
							switch(stepExamples) {
							case S_KANA:
								dict.kana = childNode.getTextContent();
								break;
							case S_MEANING:
								dict.meaning = childNode.getTextContent();
								break;
							}
						}

					}
					listDict.add(dict);
				}
			}
			kana.dicts = listDict;

		}
		
		// Under S_EX or any step without a case, string values are left unused.
		if(n.getNodeName().equals("string")) {
			switch(step) {
			case S_KANA:
				kana.kana = n.getTextContent();
				break;
			case S_MEM:
				kana.memoryHint = n.getTextContent();
				break;
			case S_ROMAJI:
				kana.romaji = n.getTextContent();
				break;
			}
		}

	}
	
	private void setStepExamples(Node childNode) {
		// Any other key text leaves stepExamples as it was.
		if(childNode.getTextContent().equals(K_KANA)) {
			stepExamples = S_KANA;
		} else if(childNode.getTextContent().equals(K_MEANING)) {
			stepExamples = S_MEANING;
		}
	}
	
}
